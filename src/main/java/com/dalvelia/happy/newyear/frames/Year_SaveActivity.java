package com.dalvelia.happy.newyear.frames;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.safedk.android.utils.Logger;

import newyear.screens.SaveBannerInitListener;

import java.io.File;

public class Year_SaveActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int INITIAL_ZERO = 0;
    public MaxAdView adView;
    public ImageView imageView;
    /**
     * Set in onCreate from the extra. The same string is parsed as a URI for display and opened as
     * a File for sharing, so it has to work as both.
     */
    public String imagePath;

    // Logs the call and starts the activity unless the intent is null
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        Intent sendIntent;

        switch (v.getId()) {
            case R.id.imageHome:
                Intent home = new Intent(Year_SaveActivity.this, Newyear_Pics_MainActivity.class);
                // Home opens a new main screen and then finishes this one, while back only
                // finishes, returning to the screen below in the task.
                startActivitySafely(this, home);
                finish();
                break;
            case R.id.imageBack:
                finish();
                break;
                
            case R.id.linearShare:
                sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/*");

                // The text joins the app name, a recommendation line and a Play Store details link
                // whose id parameter is getPackageName(), so the link follows the installed
                // package.
                String appLinks = "Happy New Year Photo Frame\n" +
                        "Let me recommend you this application\n" +
                        "https://play.google.com/store/apps/details?id=" + getPackageName();
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Happy New Year Photo Frame");
                sendIntent.putExtra(Intent.EXTRA_TEXT,appLinks);
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // roots configured for this provider authority, and new File throws
                // NullPointerException when imagePath is null.
                sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                        getApplicationContext(), "com.example.happy.newyear.frames.provider", new File(imagePath)));
                // The read and write grants let the app picked in the chooser open the content
                // URI.
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // createChooser shows every app that accepts the intent and lets the user pick
                // one.
                startActivitySafely(this, Intent.createChooser(sendIntent, "Share Image using"));
                break;

            case R.id.linearFacebook:
                sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/*");

                String appLink = "Happy New Year Photo Frame\n" +
                        "Let me recommend you this application\n" +
                        "https://play.google.com/store/apps/details?id=" + getPackageName();
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Happy New Year Photo Frame");
                sendIntent.putExtra(Intent.EXTRA_TEXT, appLink);
                sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                        getApplicationContext(), "com.example.happy.newyear.frames.provider", new File(imagePath)));
                // setPackage limits the intent to one app. If that app is not installed,
                // startActivity throws ActivityNotFoundException, which the catch turns into a
                // toast.
                try {
                    sendIntent.setPackage("com.facebook.katana");
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivitySafely(this, sendIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed"
                            , Toast.LENGTH_LONG)
                            .show();
                }
                break;

            case R.id.linearWhatsApp:
                sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/*");

                String appLinkWhatsApp = "Happy New Year Photo Frame\n" +
                        "Let me recommend you this application\n" +
                        "https://play.google.com/store/apps/details?id=" + getPackageName();
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Happy New Year Photo Frame");
                sendIntent.putExtra(Intent.EXTRA_TEXT, appLinkWhatsApp);
                sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                        getApplicationContext(), "com.example.happy.newyear.frames.provider", new File(imagePath)));
                // Same pattern as the Facebook case, targeting the WhatsApp package.
                try {
                    sendIntent.setPackage("com.whatsapp");
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivitySafely(this, sendIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed"
                            , Toast.LENGTH_LONG)
                            .show();
                }
                break;

            case R.id.linearInsta:
                sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/*");

                String appLinkInstagram = "Happy New Year Photo Frame\n" +
                        "Let me recommend you this application\n" +
                        "https://play.google.com/store/apps/details?id=" + getPackageName();
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Happy New Year Photo Frame");
                sendIntent.putExtra(Intent.EXTRA_TEXT, appLinkInstagram);
                sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                        getApplicationContext(), "com.example.happy.newyear.frames.provider", new File(imagePath)));
                // Same pattern again, targeting the Instagram package.
                try {
                    sendIntent.setPackage("com.instagram.android");
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivitySafely(this, sendIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed"
                            , Toast.LENGTH_LONG)
                            .show();
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.year_save_image);

        AppLovinSdk.getInstance(this).setMediationProvider(AppLovinMediationProvider.MAX);
        AppLovinSdk.initializeSdk(this, new SaveBannerInitListener(this));

        this.imageView = findViewById(R.id.iv_Show_Image);

        this.imagePath = getIntent().getStringExtra("imageUri");

        // A null or empty extra leaves the view without an image, since the image is set only for
        // a non-empty path.
        if (!TextUtils.isEmpty(imagePath)) {
            this.imageView.setImageURI(Uri.parse(this.imagePath));
        }

        // All six views use this activity as their listener, so onClick has to handle each of
        // their ids.
        findViewById(R.id.imageBack).setOnClickListener(this);
        findViewById(R.id.imageHome).setOnClickListener(this);
        findViewById(R.id.linearWhatsApp).setOnClickListener(this);
        findViewById(R.id.linearFacebook).setOnClickListener(this);
        findViewById(R.id.linearInsta).setOnClickListener(this);
        findViewById(R.id.linearShare).setOnClickListener(this);
    }
}
