package newyear.screens;

import android.app.Activity;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.dalvelia.happy.newyear.frames.Newyear_Pics_Activity;
import com.dalvelia.happy.newyear.frames.Newyear_Pics_DetailActivity;
import com.dalvelia.happy.newyear.frames.Newyear_Pics_MainActivity;

import java.util.concurrent.TimeUnit;

/**
 * Retries failed interstitial loads with growing delays. Mode selects the activity: 0 is the
 * editor, 1 is the detail screen, anything else is the main screen. The other callbacks do
 * nothing.
 */
public final class AdRetryListener implements MaxAdListener {
    public final Activity activity;
    public final int mode;

    public AdRetryListener(Activity a, int m) { activity = a; mode = m; }

    @Override
    public final void onAdLoaded(final MaxAd loadedAd) {}

    @Override
    public final void onAdDisplayed(final MaxAd fullscreenAd) {}

    @Override
    public final void onAdHidden(MaxAd fullscreenAd) {}

    @Override
    public final void onAdClicked(final MaxAd fullscreenAd) {}

    @Override
    public final void onAdLoadFailed(final String adUnitId, final MaxError error) {
        switch (mode) {
            case 0: {
                final Newyear_Pics_Activity a = (Newyear_Pics_Activity) activity;

                // Interstitial ad failed to load.
                // Retry with exponentially higher delays, up to a maximum delay of 64 seconds.

                a.retryAttempt++;

                // Delay is 2^min(6, attempts) seconds. The first failure waits 2 s, then 4, 8, 16
                // and 32, and from the sixth failure on it stays at 64 s.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, a.retryAttempt)));
                // new Handler() binds to the calling thread's looper, so this must run on a thread
                // that has one.
                new Handler().postDelayed(new DelayedTask(this, 5), delayMillis);
                break;
            }
            case 1: {
                final Newyear_Pics_DetailActivity a = (Newyear_Pics_DetailActivity) activity;

                // Interstitial ad failed to load.
                // Retry with exponentially higher delays, up to a maximum delay of 64 seconds.

                a.retryAttempt++;

                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, a.retryAttempt)));
                new Handler().postDelayed(new DelayedTask(this, 6), delayMillis);
                break;
            }
            default: {

                final Newyear_Pics_MainActivity a = (Newyear_Pics_MainActivity) activity;
                // Interstitial ad failed to load.
                // Retry with exponentially higher delays, up to a maximum delay of 64 seconds.

                a.retryAttempt++;

                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, a.retryAttempt)));
                new Handler().postDelayed(new DelayedTask(this, 8), delayMillis);
            }

        }
    }

    @Override
    public final void onAdDisplayFailed(final MaxAd fullscreenAd, final MaxError error) {}

}
