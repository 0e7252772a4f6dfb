/*
 * Starts the ad SDK once per process and keeps a single AppOpenAdManager in a public field, so any
 * screen reaches the same manager through getApplication(); the first ad load starts at launch.
 */
package com.dalvelia.happy.newyear.frames;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import newyear.screens.AdInitListener;
import newyear.screens.AppOpenAdManager;

/**
 * Starts the Google ads SDK and loads the first app-open ad, which the splash screen offers.
 */
public class MyApplication extends Application {
    public AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, new AdInitListener());
        appOpenAdManager = new AppOpenAdManager(this);
        // Loading here gives the ad time to arrive before the splash screen asks for it through
        // DelayedTask.
        appOpenAdManager.loadAd(this);
    }
}
