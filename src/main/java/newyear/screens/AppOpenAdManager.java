package newyear.screens;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.dalvelia.happy.newyear.frames.MyApplication;
import com.dalvelia.happy.newyear.frames.R;

/** Manages App Open Ad lifecycle: loading, availability check, and showing. */
public final class AppOpenAdManager {
    /** Application instance, used to read the ad unit id. */
    public final MyApplication application;
    /** Loaded App Open Ad, null when not yet loaded or consumed. */
    public AppOpenAd ad;
    /** True while an ad load request is in flight, prevents duplicate requests. */
    public boolean loading;
    /** True while the ad is currently being displayed to the user. */
    public boolean showing;
    /** Timestamp (millis) when the current ad finished loading. */
    public long loadTime;

    public AppOpenAdManager(MyApplication application) {
        this.application = application;
        loadTime = 0L;
    }

    /**
     * Returns true if a loaded ad is available and hasn't expired (4-hour window measured since load).
     */
    public final boolean isAdAvailable() {

        if (ad != null) {
            java.util.Date date = new java.util.Date();
            // 14400000 ms = 4 h × 60 min × 60 s × 1000. An ad loaded more than 4 hours ago counts
            // as unavailable, even though ad is still set.
            if (date.getTime() - loadTime < 14400000L)
                return true;
        }
        return false;
    }

    /**
     * Loads an App Open Ad. No-op if already loading or a valid ad is already available.

     */
    public final void loadAd(Context context) {

        // At most one request is in flight. loading stays true until AppOpenAdLoader reports
        // success or failure.
        if (!loading && !isAdAvailable()) {
            loading = true;
            AdManagerAdRequest adManagerAdRequest = (new AdManagerAdRequest.Builder()).build();
            AppOpenAd.load(
                context,
                application.getString(R.string.openapp),
                adManagerAdRequest,
                new AppOpenAdLoader(this)
            );
        }
    }

    /**
     * Shows the ad if one is available; otherwise notifies the listener and starts a fresh load. Prevents concurrent show calls while an ad is already on screen.

     */
    public final void showAdIfAvailable(
        android.app.Activity activity,
        ScreenCallback listener
    ) {

        // While an ad is on screen, listener.onShowAdComplete() is not called for this attempt. The dismiss or
        // failure callback calls it instead.
        if (showing) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
            return;
        }
        if (!isAdAvailable()) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            // The listener is notified right away, so the caller continues without waiting for the
            // fresh load.
            listener.onShowAdComplete();
            loadAd(activity);
            return;
        } else
        {
            Log.d("AppOpenAdManager", "Will show ad.");
            // The callback must be set before show so dismissal and failure reset state and
            // trigger the next load.
            ad.setFullScreenContentCallback(new AppOpenFullScreenCallback(activity, this, listener));
            // showing is set before show, so a second call made during display returns early.
            showing = true;
            ad.show(activity);
            return;
        }
    }
}
