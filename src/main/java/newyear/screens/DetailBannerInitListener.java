/*
 * When the ad SDK reports that it has initialized, builds the detail screen's banner and stores it
 * in the activity's bannerAdView. It gives the banner full width and the banner_height dimension,
 * places it at the top of the adLayout container and starts loading. Because all of this runs
 * inside the SDK callback, the banner view exists only after initialization has finished.
 */
package newyear.screens;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.dalvelia.happy.newyear.frames.Newyear_Pics_DetailActivity;
import com.dalvelia.happy.newyear.frames.R;

public final class DetailBannerInitListener implements AppLovinSdk.SdkInitializationListener {
    public final Newyear_Pics_DetailActivity activity;
    public DetailBannerInitListener(Newyear_Pics_DetailActivity a) { activity = a; }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        final Newyear_Pics_DetailActivity a = activity;

        // Create banner ad
        a.bannerAdView = new MaxAdView(a.getResources().getString(R.string.lovin_banner), a);
        MaxAdView adView = a.bannerAdView;
        // Banner events get no handling, because EmptyBannerAdListener ignores every callback.
        adView.setListener(new EmptyBannerAdListener(0));

        // getDimensionPixelSize converts the dimension resource into whole pixels for the current
        // screen density.
        int height = a.getResources().getDimensionPixelSize(R.dimen.banner_height);
        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        adView.setBackgroundColor(Color.TRANSPARENT);

        // Add the ad view to the activity layout
        ((LinearLayout) a.findViewById(R.id.adLayout)).addView(adView);

        // Load the banner ad
        adView.loadAd();
    }
}
