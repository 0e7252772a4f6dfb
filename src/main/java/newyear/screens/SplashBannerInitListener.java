package newyear.screens;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.dalvelia.happy.newyear.frames.Newyear_Pics_Splash_Screen;
import com.dalvelia.happy.newyear.frames.R;

/** Once the AppLovin SDK has initialized, creates and loads the splash screen's banner ad. */
public final class SplashBannerInitListener implements AppLovinSdk.SdkInitializationListener {
    public final Newyear_Pics_Splash_Screen splashScreen;

    public SplashBannerInitListener(Newyear_Pics_Splash_Screen screen) {
        this.splashScreen = screen;
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration sdkConfiguration) {
        // The banner is created only after SDK initialization, so adView is null before this runs.
        splashScreen.adView =
            new MaxAdView(splashScreen.getResources().getString(R.string.lovin_banner),
                splashScreen
            );
        splashScreen.adView.setListener(new EmptyBannerAdListener(4));

        // Full width, with the height taken from the banner_height dimension.
        int height = splashScreen.getResources().getDimensionPixelSize(R.dimen.banner_height);
        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
            android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
            height,
            Gravity.BOTTOM
        );
        splashScreen.adView.setLayoutParams(params);

        // Transparent, so the container shows through around the ad.
        splashScreen.adView.setBackgroundColor(Color.TRANSPARENT);
        ((LinearLayout) splashScreen.findViewById(R.id.adLayout)).addView(splashScreen.adView);

        // The banner is attached to adLayout before loadAd, so the ad has a parent view when it
        // arrives.
        splashScreen.adView.loadAd();
    }
}
