package newyear.screens;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen content callback for Ad Manager's app open ad.
 */
public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public final AdCallbackBase listener;
    public final Activity activity;

    public AppOpenFullScreenCallback(Activity act, AppOpenAdManager mgr, ScreenCallback callback) {
        this.manager = mgr;
        this.listener = callback;
        this.activity = act;
    }

    /** Called when the ad is dismissed; notifies listener and preloads next ad. */
    @Override
    public final void onAdDismissedFullScreenContent() {
        // The ad must be cleared before loadAd below. Otherwise isAdAvailable would still report
        // the used ad and the reload would be skipped.
        manager.ad = null;
        // Resetting showing is what lets showAdIfAvailable display the next ad.
        manager.showing = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        ((ScreenCallback) listener).onShowAdComplete();
        manager.loadAd(activity);
    }

    /** Called when ad fails to show. Reload process is same as other cases. */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        // Same cleanup as on dismissal, so a failed show neither blocks later shows nor keeps the
        // failed ad.
        manager.ad = null;
        manager.showing = false;
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + error.getMessage());
        ((ScreenCallback) listener).onShowAdComplete();
        manager.loadAd(activity);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
