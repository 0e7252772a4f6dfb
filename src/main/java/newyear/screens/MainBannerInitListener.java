/*
 * Once the ad SDK reports that it has initialized, builds the main screen's banner, stores it in
 * the activity's adView field, adds it to the adLayout container and starts loading. The setup is
 * the same as the gallery banner's, with BOTTOM gravity.
 */
package newyear.screens;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.dalvelia.happy.newyear.frames.Newyear_Pics_MainActivity;
import com.dalvelia.happy.newyear.frames.R;

public final class MainBannerInitListener implements AppLovinSdk.SdkInitializationListener {
    public final Newyear_Pics_MainActivity activity;
    public MainBannerInitListener(Newyear_Pics_MainActivity a) { activity = a; }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        final Newyear_Pics_MainActivity a = activity;

        // Create a banner ad
        a.adView = new MaxAdView(a.getResources().getString(R.string.lovin_banner), a);
        MaxAdView adView = a.adView;
        // EmptyBannerAdListener ignores every event, so a failed load is neither retried nor
        // reported.
        adView.setListener(new EmptyBannerAdListener(2));

        // The height is banner_height converted to whole pixels for this screen's density, and the
        // width fills the parent.
        int height = a.getResources().getDimensionPixelSize(R.dimen.banner_height);
        adView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        adView.setBackgroundColor(Color.TRANSPARENT);

        ((LinearLayout) a.findViewById(R.id.adLayout)).addView(adView);
        // Loading begins only after the view is in the layout.
        adView.loadAd();
    }
}
