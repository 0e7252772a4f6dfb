/*
 * Runs the main menu screen. onCreate initializes the AppLovin SDK with a banner listener, then
 * again through initAppLovin with an interstitial listener. It then starts an in-app review
 * request whose task result goes to a ResultListener, schedules a delayed task three seconds
 * later, and animates and wires three menu images. The review path uses the ReviewRequester held
 * by reviewManager; when a service connector exists, it queues a completion source on that
 * connector under its lock and then posts a connect request to the connector's handler. Pressing
 * back opens an exit dialog.
 */
package com.dalvelia.happy.newyear.frames;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import newyear.screens.DelayedTask;
import newyear.screens.ExitDialog;
import newyear.screens.MainBannerInitListener;
import newyear.screens.MainInterstitialInitListener;
import newyear.screens.MainMenuClickListener;
import newyear.screens.ResultListener;

import playerror.ReviewUnavailableException;
import playreview.ReviewDetails;
import playreview.ReviewManager;
import playreview.ReviewRequester;
import playservice.PlayLogger;
import playservice.ServiceConnector;
import playservice.ServiceRequest;

public class Newyear_Pics_MainActivity extends Activity {
    public Animation leftAnimation;
    public Animation rightAnimation;
    
    public ImageView cameraView;
    public ImageView galleryView;
    public ImageView moreAppsView;
    
    public static final int INITIAL_ZERO = 0;
    
    public final String[] REQUIRED_SDK_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
    };

    public MaxInterstitialAd interstitialAd;
    public MaxAdView adView;

    public ReviewManager reviewManager;
    public ReviewDetails reviewInfo;
    public int retryAttempt = INITIAL_ZERO;

    /**
     * Returns false at the first permission not granted and true when all are granted. Below API
     * 23, or with a null activity or array, no check runs and the result is true. For example,
     * with storage write denied it returns false without checking INTERNET.
     */
    public static boolean hasPermissions(Newyear_Pics_MainActivity activity, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Sets MAX as the mediation provider, then initializes the SDK with the interstitial listener
     * built on this activity.
     */
    public final void initAppLovin() {
        AppLovinSdk.getInstance(this).setMediationProvider(AppLovinMediationProvider.MAX);
        AppLovinSdk.initializeSdk(this, new MainInterstitialInitListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newyear_pics_mainlayout);

        com.applovin.sdk.AppLovinSdk.getInstance(this).setMediationProvider(AppLovinMediationProvider.MAX);
        com.applovin.sdk.AppLovinSdk.initializeSdk(this, new MainBannerInitListener(this));
        initAppLovin();

        // The application context is used when present; the activity is used only if it is null.
        Context context = getApplicationContext();

        if (context == null) {
            context = this;
        }

        this.reviewManager = new ReviewManager(new ReviewRequester(context));

        // Request the in-app review flow through the Play Store service
        ReviewRequester requester = (ReviewRequester) this.reviewManager.target;
        PlayLogger logger = ReviewRequester.LOGGER;
        logger.info("requestInAppReview (%s)", requester.packageName);
        Task task;
        // Without a service connector the task fails at once with ReviewUnavailableException, and
        // an error is logged if the PlayCore tag allows it.
        if (requester.connector == null) {
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", PlayLogger.format(logger.prefix,
                        "Play Store app is either not installed or not the official version"));
            }
            task = Tasks.forException(new ReviewUnavailableException());
        } else {
            // One completion source fills both result slots of the review request. It is recorded
            // in pendingSources under the connector lock, together with a completion listener that
            // is given the connector and the source.
            TaskCompletionSource source = new TaskCompletionSource<>();
            ServiceConnector connector = requester.connector;
            ServiceRequest reviewRequest = new ServiceRequest(requester, source, source, 2);
            synchronized (connector.lock) {
                connector.pendingSources.add(source);
                source.getTask().addOnCompleteListener(new ReviewManager(22, connector, source));
            }
            synchronized (connector.lock) {
                // The counter is incremented on every call; only the debug log depends on whether
                // it was already above zero.
                if (connector.connectionCount.getAndIncrement() > 0) {
                    if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                        Log.d("PlayCore", PlayLogger.format(connector.logger.prefix,
                                "Already connected to the service."));
                    }
                }
            }
            // The review request is wrapped in a connect request and posted to the connector's
            // handler, so it runs from that handler's queue; the task returned is the source's
            // task.
            ServiceRequest connectRequest = new ServiceRequest(connector, source, reviewRequest, 0);
            connector.getHandler().post(connectRequest);
            task = source.getTask();
        }
        // Both branches end here, so the listener receives either the immediate failure or the
        // service result.
        task.addOnCompleteListener(new ResultListener(this, 8));

        // A no-argument Handler binds to the current thread's looper, which during onCreate is the
        // main thread, so the task runs there after 3000 ms.
        new Handler().postDelayed(new DelayedTask(this, 7), 3000);

        rightAnimation = AnimationUtils.loadAnimation(this, R.anim.newyear_pics_right);
        leftAnimation = AnimationUtils.loadAnimation(this, R.anim.newyear_pics_left);
        Animation upAnimation = AnimationUtils.loadAnimation(this, R.anim.newyear_pics_up);
        cameraView = findViewById(R.id.camera);
        cameraView.setAnimation(rightAnimation);
        galleryView = findViewById(R.id.gallery);
        // The gallery and more-apps images share one Animation instance.
        galleryView.setAnimation(leftAnimation);
        moreAppsView = findViewById(R.id.moreapps);
        moreAppsView.setAnimation(leftAnimation);
        // Each menu listener gets this activity and an index, 0, 1 or 2, that tells the three
        // images apart.
        cameraView.setOnClickListener(new MainMenuClickListener(this, INITIAL_ZERO));
        galleryView.setOnClickListener(new MainMenuClickListener(this, 1));
        moreAppsView.setOnClickListener(new MainMenuClickListener(this, 2));
    }

    @Override
    public final void onBackPressed() {
        // super is not called, so pressing back only shows the dialog and does not finish the
        // activity by itself.
        Dialog dialog = new ExitDialog(Newyear_Pics_MainActivity.this, Newyear_Pics_MainActivity.this);
        // A fully transparent background, so only the dialog's own layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
