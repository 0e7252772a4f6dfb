/*
 * Runs an image-picking screen. onCreate sets the layout and initializes the AppLovin SDK twice
 * with different listeners built on this activity. The static loadBannerAd builds the bottom
 * banner and loads it into the adLayout container. onLoadImageClick checks or requests image
 * permissions according to the API level, then opens a dialog offering camera or gallery; both
 * rows and every closing path of the dialog share one PickRequest. Results from activityLauncher
 * go to a ResultListener, and back returns to the main screen.
 */
package com.dalvelia.happy.newyear.frames;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.safedk.android.utils.Logger;

import imagepicker.PickRequest;
import imagepicker.PickerOptions;
import imagesource.ImageSource;

import newyear.screens.EmptyBannerAdListener;
import newyear.screens.PermissionChecks;
import newyear.screens.PickImageAdInitListener;
import newyear.screens.PickImageLauncherCallback;
import newyear.screens.PickImageSdkInitListener;
import newyear.screens.ResultListener;

import pickerdialog.CancelButtonListener;
import pickerdialog.CancelListener;
import pickerdialog.DismissListener;
import pickerdialog.ProviderClickListener;

public class Newyear_Pics_Pick_image extends AppCompatActivity {
    public MaxAdView bannerAd;
    /**
     * Requested before API 33; from API 33, mediaPermissions is used instead.
     */
    public static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    public static final String[] mediaPermissions = {Manifest.permission.READ_MEDIA_IMAGES};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newyear_pics_pick_image);
        initSdk();
        initAppLovinBanner();
    }

    private void initSdk() {
        AppLovinSdk.getInstance(this).setMediationProvider(AppLovinMediationProvider.MAX);
        AppLovinSdk.initializeSdk(this, new PickImageSdkInitListener(this));
    }

    private void initAppLovinBanner() {
        AppLovinSdk.getInstance(this).setMediationProvider(AppLovinMediationProvider.MAX);
        AppLovinSdk.initializeSdk(this, new PickImageAdInitListener(this));
    }

    /**
     * Must run after setContentView, because the banner is added to the adLayout view found in the
     * current layout.
     */
    public static void loadBannerAd(Newyear_Pics_Pick_image activity) {
        activity.bannerAd = new MaxAdView(activity.getResources().getString(R.string.lovin_banner), activity);
        activity.bannerAd.setListener(new EmptyBannerAdListener(3));

        // Stretch to the width of the screen
        int width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Get the banner height from resources
        int height = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);
        activity.bannerAd.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM));

        activity.bannerAd.setBackgroundColor(Color.TRANSPARENT);

        LinearLayout rootView = activity.findViewById(R.id.adLayout);
        rootView.addView(activity.bannerAd);

        // Load the ads
        activity.bannerAd.loadAd();
    }

    // Logs the call and starts the activity unless the intent is null
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onBackPressed() {
        // After the default back handling, the main screen is started explicitly and this activity
        // is finished.
        super.onBackPressed();
        Intent intent = new Intent(Newyear_Pics_Pick_image.this, Newyear_Pics_MainActivity.class);
        startActivitySafely(this, intent);
        finish();
    }

    /**
     * From API 33, the dialog opens only when the media check returns 0; otherwise
     * READ_MEDIA_IMAGES is requested with code 101 and the method returns. On API 30 to 32, the
     * dialog opens when either storage check returns 0, and the storage permissions are then
     * requested with code 101. On API 23 to 29, the dialog opens with no check. For example, on
     * API 31 with both checks nonzero, only the request is made.
     */
    public void onLoadImageClick(View v) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.M) {
            String[] permissions = sdkInt >= Build.VERSION_CODES.TIRAMISU ? mediaPermissions : storagePermissions;
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                if (PermissionChecks.readMediaImages(this) != 0) {
                    ActivityCompat.requestPermissions(this, permissions, 101);
                    return;
                }
            } else if (sdkInt >= Build.VERSION_CODES.R) {
                if (PermissionChecks.writeExternalStorage(this) == 0
                        || PermissionChecks.readExternalStorage(this) == 0) {
                    showImageSourceDialog();
                }
                ActivityCompat.requestPermissions(this, permissions, 101);
                return;
            }
            showImageSourceDialog();
        }
    }

    /**
     * Registration happens in a field initializer, so it runs during construction, before the
     * activity reaches STARTED as the Activity Result API requires.
     */
    public final ActivityResultLauncher activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultListener(this, 9));

    /**
     * The options ask for cropping, compression and a 2000 by 2000 pixel limit, with both sources
     * offered; the PickRequest pairs them with a callback on this activity.
     */
    public final void showImageSourceDialog() {
        PickerOptions options = new PickerOptions(this);
        options.crop = true;
        options.maxWidth = 2000;
        options.maxHeight = 2000;
        options.compress = true;
        options.provider = ImageSource.BOTH;
        PickImageLauncherCallback launcherCallback = new PickImageLauncherCallback(this);
        PickRequest pickImage = new PickRequest(options, launcherCallback);
        Activity context = options.activity;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent because the AlertDialog supplies the container through setView.
        View dialogView = inflater.inflate(R.layout.dialog_choose_app, null);
        // Cancel, dismiss and the negative button all report to the same PickRequest as the row
        // listeners; dismiss fires however the dialog closes.
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.title_choose_image_provider)
                .setView(dialogView)
                .setOnCancelListener(new CancelListener(pickImage))
                .setOnDismissListener(new DismissListener(1, null, pickImage))
                .setNegativeButton(R.string.action_cancel, new CancelButtonListener(pickImage))
                .show();
        
        LinearLayout lytCameraPick = dialogView.findViewById(R.id.lytCameraPick);
        LinearLayout lytGalleryPick = dialogView.findViewById(R.id.lytGalleryPick);
        
        // Index 0 goes with the camera row and 1 with the gallery row, and each listener also gets
        // the dialog.
        lytCameraPick.setOnClickListener(new ProviderClickListener(pickImage, alertDialog, 0));
        lytGalleryPick.setOnClickListener(new ProviderClickListener(pickImage, alertDialog, 1));
    }
}
