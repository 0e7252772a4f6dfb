/*
 * Receives the result of the app open ad load started by AppOpenAdManager.loadAd and writes it
 * into that manager's shared fields. Both outcomes clear loading, so a later loadAd call may
 * request again.
 */
package newyear.screens;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** Load callback for the App Open Ad. Updates manager state on success/failure. */
public final class AppOpenAdLoader extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;

    public AppOpenAdLoader(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        manager.ad = appOpenAd;
        manager.loading = false;
        // isAdAvailable measures its four-hour expiry from this load timestamp.
        manager.loadTime = new java.util.Date().getTime();
        Log.d("AppOpenAdManager", "onAdLoaded.");
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadadError) {
        manager.loading = false;
        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadadError.getMessage());
    }
}
