/*
 * Runnable whose target type is set by kind: an AdRetryListener whose activity is the screen for
 * 5, 6 and 8, the main activity for 7, and the splash screen otherwise. A kind paired with the
 * wrong target fails with ClassCastException when run.
 */
package newyear.screens;

import android.app.PendingIntent;
import android.util.Log;

import com.dalvelia.happy.newyear.frames.MyApplication;
import com.dalvelia.happy.newyear.frames.Newyear_Pics_Activity;
import com.dalvelia.happy.newyear.frames.Newyear_Pics_DetailActivity;
import com.dalvelia.happy.newyear.frames.Newyear_Pics_MainActivity;
import com.dalvelia.happy.newyear.frames.Newyear_Pics_Splash_Screen;

/**
 * Delayed tasks, by kind: 5, 6 and 8 reload the interstitial of the editor, the detail screen and
 * the main screen after AdRetryListener's back-off; 7 launches the in-app review flow when the
 * review info came; 9 ends the splash screen through the app-open ad.
 */
public final class DelayedTask implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5:
                ((Newyear_Pics_Activity) ((AdRetryListener) target).activity).interstitialAd.loadAd();
                break;
            case 6:
                ((Newyear_Pics_DetailActivity) ((AdRetryListener) target).activity).interstitialAd.loadAd();
                break;
            case 7: {
                Newyear_Pics_MainActivity activity = (Newyear_Pics_MainActivity) target;
                // reviewInfo is set by ResultListener kind 8 only when the request succeeded; null
                // means there is no flow to launch.
                if (activity.reviewInfo == null) return;
                try {
                    activity.reviewInfo.pendingIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    // Thrown when the pending intent was cancelled; it is logged and the screen
                    // goes on.
                    Log.e("PlayCore", "Review flow could not start", e);
                }
                break;
            }
            case 8:
                ((Newyear_Pics_MainActivity) ((AdRetryListener) target).activity).interstitialAd.loadAd();
                break;
            // Covers kind 9 and any unknown kind; ScreenCallback kind 0 opens the main screen once
            // the ad is over or there is none.
            default: {
                Newyear_Pics_Splash_Screen splash = (Newyear_Pics_Splash_Screen) target;
                ((MyApplication) splash.getApplication()).appOpenAdManager.showAdIfAvailable(splash, new ScreenCallback(0, splash));
            }
        }
    }
}
