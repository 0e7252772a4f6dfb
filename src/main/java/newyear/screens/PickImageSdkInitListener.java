/*
 * Behaves the same as PickImageAdInitListener. When the AppLovin SDK finishes initializing, the
 * stored picker screen is passed to the static loadBannerAd. The configuration object is not used.
 */
package newyear.screens;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.dalvelia.happy.newyear.frames.Newyear_Pics_Pick_image;

/** Loads the image picker screen's ad once the AppLovin SDK has initialized. */
public final class PickImageSdkInitListener implements AppLovinSdk.SdkInitializationListener {
    public final Newyear_Pics_Pick_image pickImage;

    public PickImageSdkInitListener(Newyear_Pics_Pick_image pickImage) {
        this.pickImage = pickImage;
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        Newyear_Pics_Pick_image.loadBannerAd(pickImage);
    }
}
