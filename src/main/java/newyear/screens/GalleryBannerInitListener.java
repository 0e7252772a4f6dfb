/*
 * When the ad SDK finishes initializing, creates the gallery screen's banner, keeps it in the
 * activity's bannerAdView, adds it to the adLayout container and starts loading. The steps match
 * the detail screen's banner except that the layout gravity is BOTTOM rather than TOP.
 */
package newyear.screens;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.dalvelia.happy.newyear.frames.Newyear_Pics_GalleryActivity;
import com.dalvelia.happy.newyear.frames.R;

public final class GalleryBannerInitListener implements AppLovinSdk.SdkInitializationListener {
    public final Newyear_Pics_GalleryActivity activity;
    public GalleryBannerInitListener(Newyear_Pics_GalleryActivity a) { activity = a; }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        final Newyear_Pics_GalleryActivity a = activity;

        // Create the banner ad
        a.bannerAdView = new MaxAdView(a.getResources().getString(R.string.lovin_banner), a);
        MaxAdView adView = a.bannerAdView;
        // Banner events are ignored, because EmptyBannerAdListener has no handling for any of
        // them.
        adView.setListener(new EmptyBannerAdListener(1));

        // The height is read in whole pixels from banner_height, so it scales with screen density,
        // while the width fills the parent.
        int height = a.getResources().getDimensionPixelSize(R.dimen.banner_height);
        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        adView.setBackgroundColor(Color.TRANSPARENT);

        ((LinearLayout) a.findViewById(R.id.adLayout)).addView(adView);
        // Loading starts only after the view has been attached to the layout.
        adView.loadAd();
    }
}
