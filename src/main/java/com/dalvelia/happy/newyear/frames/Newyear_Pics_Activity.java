/*
 * Editor screen whose state lives in public fields that the helper listeners read and change.
 * onCreate decodes the picture named by the intent's uri, fits it to the screen width through
 * matrix, then wires the frames panel, the four toolbar buttons and the preview button to
 * listeners. PhotoTouchListener moves the picture through matrix and the touch fields below.
 * FrameClickListener lays a frame from the panel over the picture and moves editState to 2. The
 * AppLovin SDK is set up before anything else, with an init listener that gets this activity.
 */
package com.dalvelia.happy.newyear.frames;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;

import newyear.screens.ActivityButtonClickListener;
import newyear.screens.CaptureClickListener;
import newyear.screens.ConfirmClickListener;
import newyear.screens.FrameAdapter;
import newyear.screens.InterstitialInitListener;
import newyear.screens.PhotoTouchListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The editor. The picked picture moves, zooms and rotates under a frame chosen from the frames
 * panel; the result can be previewed, saved and shared. editState: 1 no frame yet, 2 framed,
 * 3 captured, 4 saved.
 */
public class Newyear_Pics_Activity extends AppCompatActivity {
    public Context context;
    public RelativeLayout editorLayout;
    public ImageView photoView;
    public ImageView frameView;
    public ImageView previewImage;
    public View animatedView;
    public RecyclerView framesPanel;
    public boolean framesPanelShown;
    /**
     * Starts at 1; FrameClickListener sets 2 once a frame is chosen.
     */
    public int editState = 1;
    public Bitmap resultBitmap;
    public File savedFile;
    /**
     * DelayedTask kind 5 calls loadAd on this field again after a retry delay.
     */
    public MaxInterstitialAd interstitialAd;
    public int retryAttempt;

    // Touch state of PhotoTouchListener
    public Matrix matrix = new Matrix();
    public Matrix savedMatrix = new Matrix();
    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();
    public int touchMode;
    public float[] lastEvent;
    public float oldDistance = 1f;
    public float startRotation;

    public final void initAppLovin() {
        // The MAX mediation provider is set on the SDK instance before initializeSdk runs.
        AppLovinSdk.getInstance(this).setMediationProvider(AppLovinMediationProvider.MAX);
        AppLovinSdk.initializeSdk(this, new InterstitialInitListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newyear_pics_activity);
        // Kept so listeners holding this activity can reach a Context.
        context = this;
        initAppLovin();

        editorLayout = findViewById(R.id.editorLayout);
        photoView = findViewById(R.id.photo);
        frameView = findViewById(R.id.frame);
        previewImage = findViewById(R.id.previewImage);
        // The uri comes from ResultListener kind 9, which starts this screen with the picked file
        // as data; try-with-resources closes the stream on every path, and an IOException is
        // logged and leaves photoView without a picture.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            Bitmap photo = BitmapFactory.decodeStream(in);
            // A picture wider than the screen starts scaled down to its width.
            float scale = Math.min(1f, (float) getResources().getDisplayMetrics().widthPixels / photo.getWidth());
            matrix.setScale(scale, scale);
            photoView.setImageBitmap(photo);
            photoView.setImageMatrix(matrix);
        } catch (IOException e) {
            Log.e("Newyear_Pics_Activity", "Could not open the picture", e);
        }
        // Set after matrix holds the fitted scale, so the first gesture starts from that scale and
        // not from the identity.
        photoView.setOnTouchListener(new PhotoTouchListener(this));

        animatedView = findViewById(R.id.animatedView);
        animatedView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.newyear_pics_blink));

        framesPanel = findViewById(R.id.framesPanel);
        // Horizontal, not reversed: the thumbnails scroll sideways in list order.
        framesPanel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // A mutable copy of four drawable ids; FrameClickListener looks an id up in adapter.frames
        // by its position and sets it on frameView.
        framesPanel.setAdapter(new FrameAdapter(this, new ArrayList<>(Arrays.asList(
                R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3, R.drawable.frame_4))));

        // One listener class for the four buttons; the second argument, 0 to 3, picks the action
        // for new image, frames, save and share.
        findViewById(R.id.newImage).setOnClickListener(new ActivityButtonClickListener(this, 0));
        findViewById(R.id.frames).setOnClickListener(new ActivityButtonClickListener(this, 1));
        findViewById(R.id.save).setOnClickListener(new ActivityButtonClickListener(this, 2));
        findViewById(R.id.share).setOnClickListener(new ActivityButtonClickListener(this, 3));
        // Preview is the only button with its own listener, which gets previewImage to show the
        // capture in.
        findViewById(R.id.preview).setOnClickListener(new CaptureClickListener(this, previewImage));
    }

    @Override
    public final void onBackPressed() {
        // Back asks first; a null listener on No just closes the dialog, and Yes goes to
        // ConfirmClickListener kind 0.
        new AlertDialog.Builder(this)
                .setMessage("Do you want to leave the editor?")
                .setPositiveButton("Yes", new ConfirmClickListener(this, 0))
                .setNegativeButton("No", null)
                .show();
    }
}
