/*
 * Shows the saved pictures one per page, starting from the tapped one, and shares or deletes the
 * page shown. The intent must carry the path list "data" and an index "pos"; onCreate sets
 * position, currentPath and currentFile for that first page, and DetailPageListener,
 * ShareClickListener and DeleteClickListener then work on those public fields. Each page is a
 * DetailFragment that loads its path with Glide. Banner and interstitial ads come through two
 * AppLovin init listeners.
 */
package com.dalvelia.happy.newyear.frames;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.bumptech.glide.Glide;

import newyear.screens.DeleteClickListener;
import newyear.screens.DetailBannerInitListener;
import newyear.screens.DetailInterstitialInitListener;
import newyear.screens.DetailPageListener;
import newyear.screens.ShareClickListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Pages through the saved pictures ("data"), starting at "pos"; shares or deletes the one shown.
 */
public class Newyear_Pics_DetailActivity extends AppCompatActivity {
    public File folder;
    /**
     * Holds the String paths from "data"; raw type, so each read is cast to String.
     */
    public ArrayList paths;
    public int position;
    public String currentPath;
    public File currentFile;
    public MaxInterstitialAd interstitialAd;
    public MaxAdView bannerAdView;
    /**
     * Reloading of interstitialAd is done by DelayedTask kind 6.
     */
    public int retryAttempt;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newyear_pics_detail);

        AppLovinSdk.getInstance(this).setMediationProvider(AppLovinMediationProvider.MAX);
        AppLovinSdk.initializeSdk(this, new DetailBannerInitListener(this));
        // Two initializeSdk calls, one per listener, so the banner and the interstitial each start
        // from their own init callback.
        AppLovinSdk.initializeSdk(this, new DetailInterstitialInitListener(this));

        // Same folder as the gallery lists: app_name under the app's private files directory.
        folder = new File(getFilesDir(), getString(R.string.app_name));
        paths = getIntent().getStringArrayListExtra("data");
        position = getIntent().getIntExtra("pos", 0);
        // "pos" must be a valid index into "data"; when missing it is 0, and an out-of-range value
        // makes get throw.
        currentPath = (String) paths.get(position);
        currentFile = new File(currentPath);
        // The title shows the full path of the first page.
        setTitle(currentPath);

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), paths));
        pager.setCurrentItem(position);
        // Added after setCurrentItem, so the jump to the first page is set up before the listener
        // is attached.
        pager.addOnPageChangeListener(new DetailPageListener(this));

        // Kind 0 on the back button and kind 1 on share; onBackPressed uses kind 0 as well.
        findViewById(R.id.back).setOnClickListener(new ShareClickListener(this, 0));
        findViewById(R.id.share).setOnClickListener(new ShareClickListener(this, 1));
        findViewById(R.id.delete).setOnClickListener(new DeleteClickListener(this));
    }

    @Override
    public final void onBackPressed() {
        // The system back key behaves like the back button; the listener gets a null view, so kind
        // 0 must not read it.
        new ShareClickListener(this, 0).onClick(null);
    }

    /** One page: the picture whose path it gets as "image_url". */
    public static class DetailFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView imageView = new ImageView(getContext());
            // The arguments must contain "image_url"; Glide loads the file path off the main
            // thread and fills the view when done.
            Glide.with(this).load(getArguments().getString("image_url")).into(imageView);
            return imageView;
        }
    }
}
