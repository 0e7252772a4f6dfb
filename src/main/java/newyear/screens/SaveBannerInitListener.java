package newyear.screens;

import android.widget.LinearLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.dalvelia.happy.newyear.frames.R;
import com.dalvelia.happy.newyear.frames.Year_SaveActivity;

/** Once the AppLovin SDK has initialized, creates and loads the save screen's banner ad. */
public final class SaveBannerInitListener implements AppLovinSdk.SdkInitializationListener {
    public final Year_SaveActivity saveActivity;

    public SaveBannerInitListener(Year_SaveActivity activity) {
        this.saveActivity = activity;
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration sdkConfiguration) {
        // The banner is created only after SDK initialization, so adView is null before this runs.
        saveActivity.adView =
            new MaxAdView(saveActivity.getResources()
                .getString(R.string.lovin_banner), saveActivity);

        MaxAdView adView = saveActivity.adView;

        adView.setListener(new EmptyBannerAdListener(5));

        int h = saveActivity.getResources().getDimensionPixelSize(R.dimen.banner_height);
        int w = -1;
        MaxAdView adView2 = saveActivity.adView;
        // -1 is MATCH_PARENT width; 80 is Gravity.BOTTOM, the same layout as the splash banner.
        adView2.setLayoutParams(new android.widget.FrameLayout.LayoutParams(w, h, 80));

        // 0 is a fully transparent color.
        int background = 0;
        adView2.setBackgroundColor(background);
        ((LinearLayout) saveActivity.findViewById(R.id.adLayout)).addView(saveActivity.adView);
        MaxAdView adView3 = saveActivity.adView;

        // Loads only after the view is added to adLayout.
        adView3.loadAd();
    }
}
