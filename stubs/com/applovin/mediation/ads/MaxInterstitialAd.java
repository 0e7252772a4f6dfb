// Stand-in for the AppLovin MAX SDK's interstitial. With no ad network here, every load reports a
// failure to the listener on the main thread, so nothing is ever ready or shown.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    public final String adUnitId;
    public MaxAdListener listener;

    /**
     * Ignores the activity, unlike the MAX SDK.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxAdView.failLoad(adUnitId, listener);
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }
}
