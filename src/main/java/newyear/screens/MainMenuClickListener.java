/*
 * Handles the main menu buttons: option 0 opens the image picker, 1 opens the gallery, and any
 * other value views a fixed store developer page. For 0 and 1 on API 23 to 32, missing storage
 * permissions are requested first, and the click stops unless READ_EXTERNAL_STORAGE is granted. On
 * any API level, both then start the target screen, finish the main activity and show its
 * interstitial ad if ready. When no ad is ready they retry initialization once. Outside that API
 * range the permission step is skipped.
 */
package newyear.screens;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.dalvelia.happy.newyear.frames.Newyear_Pics_GalleryActivity;
import com.dalvelia.happy.newyear.frames.Newyear_Pics_MainActivity;
import com.dalvelia.happy.newyear.frames.Newyear_Pics_Pick_image;
import com.safedk.android.utils.Logger;

public final class MainMenuClickListener implements View.OnClickListener {
    /**
     * Chosen at construction; any value other than 0 or 1 goes to the default branch.
     */
    public final int option;
    public final Newyear_Pics_MainActivity activity;

    public MainMenuClickListener(Newyear_Pics_MainActivity activity, int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Newyear_Pics_MainActivity mainActivity = activity;
        switch (option) {
            case 0: {
                // Storage permission is only requested at runtime on API 23 to 32.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    // Requests the whole REQUIRED_SDK_PERMISSIONS set with request code 1. The
                    // request is asynchronous, so a first tap usually returns below, and the user
                    // taps again after granting.
                    if (!Newyear_Pics_MainActivity.hasPermissions(mainActivity, mainActivity.REQUIRED_SDK_PERMISSIONS)) {
                        ActivityCompat.requestPermissions(mainActivity, mainActivity.REQUIRED_SDK_PERMISSIONS, 1);
                    }

                    // Only READ_EXTERNAL_STORAGE is checked here, so navigation goes ahead once it
                    // is granted even if other permissions in the set are not.
                    if (ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }

                    // Starting the picker before finish() keeps it as the next visible screen once
                    // the menu is removed from the stack.
                    Intent intent = new Intent(mainActivity, Newyear_Pics_Pick_image.class);
                    startActivitySafely(mainActivity, intent);

                    mainActivity.finish();
                    MaxInterstitialAd ad = mainActivity.interstitialAd;
                    // One retry: initAppLovin is called and the field read again; if still not
                    // ready, no ad is shown.
                    if (ad == null || !ad.isReady()) {
                        mainActivity.initAppLovin();
                        ad = mainActivity.interstitialAd;
                        if (ad == null || !ad.isReady()) return;
                    }

                    mainActivity.interstitialAd.showAd();
                } else {
                    // Same steps as the branch above, without a runtime permission check.
                    Intent intent = new Intent(mainActivity, Newyear_Pics_Pick_image.class);
                    startActivitySafely(mainActivity, intent);

                    mainActivity.finish();
                    MaxInterstitialAd ad = mainActivity.interstitialAd;
                    if (ad == null || !ad.isReady()) {
                        mainActivity.initAppLovin();
                        ad = mainActivity.interstitialAd;
                        if (ad == null || !ad.isReady()) return;
                    }

                    mainActivity.interstitialAd.showAd();
                }
                break;
            }

            // Mirrors option 0 step for step, but opens the gallery screen.
            case 1: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    if (!Newyear_Pics_MainActivity.hasPermissions(mainActivity, mainActivity.REQUIRED_SDK_PERMISSIONS)) {
                        ActivityCompat.requestPermissions(mainActivity, mainActivity.REQUIRED_SDK_PERMISSIONS, 1);
                    }

                    // As with option 0, only READ_EXTERNAL_STORAGE decides whether the gallery
                    // opens.
                    if (ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }

                    Intent intent = new Intent(mainActivity, Newyear_Pics_GalleryActivity.class);
                    startActivitySafely(mainActivity, intent);

                    mainActivity.finish();
                    MaxInterstitialAd ad = mainActivity.interstitialAd;
                    // Same single-retry ad check as option 0.
                    if (ad == null || !ad.isReady()) {
                        mainActivity.initAppLovin();
                        ad = mainActivity.interstitialAd;
                        if (ad == null || !ad.isReady()) return;
                    }

                    mainActivity.interstitialAd.showAd();
                } else {
                    Intent intent = new Intent(mainActivity, Newyear_Pics_GalleryActivity.class);
                    startActivitySafely(mainActivity, intent);

                    mainActivity.finish();
                    MaxInterstitialAd ad = mainActivity.interstitialAd;
                    if (ad == null || !ad.isReady()) {
                        mainActivity.initAppLovin();
                        ad = mainActivity.interstitialAd;
                        if (ad == null || !ad.isReady()) return;
                    }

                    mainActivity.interstitialAd.showAd();
                }
                break;
            }

            default: {
                // Sent with ACTION_VIEW to whatever app the system resolves for this web address;
                // unlike the other branches the menu is not finished.
                Intent intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")
                );

                startActivitySafely(mainActivity, intent);
                break;
            }
        }
    }
    /**
     * Writes a fixed debug log line, then starts the intent only if it is non-null.
     */
    public static void startActivitySafely(Context ctx, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            ctx.startActivity(intent);
        }
    }
}
