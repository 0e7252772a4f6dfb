/*
 * Runs when the AppLovin SDK reports it has initialized. It creates the main screen's interstitial
 * ad from the lovin_interstitial string resource, attaches an AdRetryListener built with 2, and
 * starts the first load. MainMenuClickListener later checks this same interstitialAd field.
 */
package newyear.screens;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.dalvelia.happy.newyear.frames.Newyear_Pics_MainActivity;
import com.dalvelia.happy.newyear.frames.R;

public final class MainInterstitialInitListener implements AppLovinSdk.SdkInitializationListener {
    public final Newyear_Pics_MainActivity activity;

    public MainInterstitialInitListener(Newyear_Pics_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        activity.interstitialAd = new MaxInterstitialAd(activity.getResources().getString(R.string.lovin_interstitial), activity);
        activity.interstitialAd.setListener(new AdRetryListener(activity, 2));
        activity.interstitialAd.loadAd();
    }
}
