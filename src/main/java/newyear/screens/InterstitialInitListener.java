/*
 * After the ad SDK initializes, creates the interstitial for Newyear_Pics_Activity, stores it in
 * that activity's interstitialAd field and starts loading it.
 */
package newyear.screens;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.dalvelia.happy.newyear.frames.Newyear_Pics_Activity;
import com.dalvelia.happy.newyear.frames.R;

public final class InterstitialInitListener implements AppLovinSdk.SdkInitializationListener {
    public final Newyear_Pics_Activity activity;
    public InterstitialInitListener(Newyear_Pics_Activity a) { activity = a; }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        Newyear_Pics_Activity a = activity;

        // Create the interstitial ad
        a.interstitialAd = new MaxInterstitialAd(a.getResources().getString(R.string.lovin_interstitial), a);
        MaxInterstitialAd interAd = a.interstitialAd;
        // With mode 0, AdRetryListener increments the activity's retryAttempt on each failed load
        // and posts a DelayedTask after 2^retryAttempt seconds, capped at 64; for example, a third
        // failure waits 8 seconds.
        interAd.setListener(new AdRetryListener(a, 0));

        // Load the first ad
        interAd.loadAd();
    }
}
