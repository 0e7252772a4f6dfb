/*
 * Lists the saved pictures as a three-column grid and opens the detail screen for a tapped
 * picture. onCreate reads the app_name folder under the private files directory into imageList.
 * GlideImageAdapter draws the grid from that list. GalleryTouchListener, given a ScreenCallback
 * kind 1 holding this activity, handles the taps. Back returns to the main screen.
 */
package com.dalvelia.happy.newyear.frames;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;

import newyear.screens.GalleryBannerInitListener;
import newyear.screens.GalleryTouchListener;
import newyear.screens.GlideImageAdapter;
import newyear.screens.ScreenCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the pictures saved in the files folder named app_name; a tap opens the detail screen.
 */
public class Newyear_Pics_GalleryActivity extends AppCompatActivity {
    public MaxAdView bannerAdView;
    /**
     * Absolute paths in sorted order; this is the list the adapter draws and the taps index into.
     */
    public ArrayList<String> imageList = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newyear_pics_gallery);

        AppLovinSdk.getInstance(this).setMediationProvider(AppLovinMediationProvider.MAX);
        AppLovinSdk.initializeSdk(this, new GalleryBannerInitListener(this));

        // The folder is missing until the first save.
        File[] files = new File(getFilesDir(), getString(R.string.app_name)).listFiles();
        if (files != null) {
            // File sorts by path name, so the grid follows name order, for example picture_1
            // before picture_2; the folder's own order is not fixed.
            Arrays.sort(files);
            for (File file : files) imageList.add(file.getAbsolutePath());
        }
        RecyclerView recyclerView = findViewById(R.id.galleryList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new GlideImageAdapter(this, imageList));
        // ScreenCallback kind 1 holds this activity for the touch listener; its onShowAdComplete
        // does nothing for kind 1.
        recyclerView.addOnItemTouchListener(new GalleryTouchListener(this, new ScreenCallback(1, this)));
    }

    @Override
    public final void onBackPressed() {
        // Back opens the main screen instead of the previous one, and finish drops the gallery
        // from the stack.
        Newyear_Pics_Pick_image.startActivitySafely(this, new Intent(this, Newyear_Pics_MainActivity.class));
        finish();
    }
}
