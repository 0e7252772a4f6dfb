/*
 * After the ad SDK initializes, creates the detail screen's interstitial, stores it in the
 * activity's interstitialAd field, where ConfirmClickListener checks it, and starts the first
 * load.
 */
package newyear.screens;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.dalvelia.happy.newyear.frames.Newyear_Pics_DetailActivity;
import com.dalvelia.happy.newyear.frames.R;

public final class DetailInterstitialInitListener implements AppLovinSdk.SdkInitializationListener {
    public final Newyear_Pics_DetailActivity activity;
    public DetailInterstitialInitListener(Newyear_Pics_DetailActivity a) { activity = a; }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        Newyear_Pics_DetailActivity a = activity;

        // Create interstitial ad
        a.interstitialAd = new MaxInterstitialAd(a.getResources().getString(R.string.lovin_interstitial), a);
        MaxInterstitialAd inter = a.interstitialAd;
        // With mode 1, AdRetryListener casts the activity to Newyear_Pics_DetailActivity and
        // increments its retryAttempt on each failed load.
        inter.setListener(new AdRetryListener(a, 1));


        // Load the interstitial ad
        inter.loadAd();
    }
}
