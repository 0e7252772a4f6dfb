/*
 * Runs after AppLovin SDK initialization and builds the banner for Year_SaveActivity. The banner
 * is stored in the activity's adView field before any setup. It gets an EmptyBannerAdListener
 * built with 5, full width at the banner_height dimension, bottom gravity and a transparent
 * background. It is then added to the adLayout container and starts loading.
 */
package newyear.screens;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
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
        saveActivity.adView =
            new MaxAdView(saveActivity.getResources()
                .getString(R.string.lovin_banner), saveActivity);

        MaxAdView adView = saveActivity.adView;

        adView.setListener(new EmptyBannerAdListener(5));

        // getDimensionPixelSize converts the dimension to whole pixels for the current screen
        // density.
        int h = saveActivity.getResources().getDimensionPixelSize(R.dimen.banner_height);
        // Full width along the bottom, the same layout as the splash banner.
        adView.setLayoutParams(
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, h, Gravity.BOTTOM));

        adView.setBackgroundColor(Color.TRANSPARENT);
        ((LinearLayout) saveActivity.findViewById(R.id.adLayout)).addView(adView);

        // Loading comes last, so the view is already attached to the layout when the request
        // starts.
        adView.loadAd();
    }
}
