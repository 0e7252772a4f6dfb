/*
 * Shows the splash layout, initializes the AppLovin SDK with a banner listener built on this
 * activity, makes the t2 text blink, and after five seconds runs a DelayedTask built on this
 * activity.
 */
package com.dalvelia.happy.newyear.frames;

import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;

import newyear.screens.DelayedTask;
import newyear.screens.SplashBannerInitListener;

public class Newyear_Pics_Splash_Screen extends AppCompatActivity {
    public static final int INITIAL_ZERO = 0;
    public MaxAdView adView;
    public Animation blinkAnimation;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newyear_pics_activity_splash);

        AppLovinSdk.getInstance(this).setMediationProvider(AppLovinMediationProvider.MAX);
        AppLovinSdk.initializeSdk(this, new SplashBannerInitListener(this));

        Animation topAnimation = AnimationUtils.loadAnimation(this, R.anim.newyear_pics_up);
        Animation bottomAnimation = AnimationUtils.loadAnimation(this, R.anim.newyear_pics_bottom);
        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.newyear_pics_blink);

        TextView textView = findViewById(R.id.t2);
        textView.setAnimation(blinkAnimation);

        // The no-argument Handler uses the main looper during onCreate, so the task runs on the UI
        // thread 5000 ms later whether or not SDK initialization has finished.
        new Handler().postDelayed(new DelayedTask(this, 9), 5000);
    }

}
