/*
 * Runs one action of the photo-frame editor screen per button, chosen by the option fixed at
 * construction. It reads and changes fields of Newyear_Pics_Activity directly. editState decides
 * whether saving is allowed, and framesPanelShown guards the panel animation. resultBitmap is the
 * image that gets shared, and interstitialAd is offered after the picker opens. Saving is handed
 * to SaveDialogClickListener, which gets this listener so it can reach the same activity.
 */
package newyear.screens;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.dalvelia.happy.newyear.frames.Newyear_Pics_Activity;
import com.dalvelia.happy.newyear.frames.Newyear_Pics_Pick_image;
import com.dalvelia.happy.newyear.frames.R;
import com.safedk.android.utils.Logger;

import java.io.ByteArrayOutputStream;

/**
 * Click handler for the Newyear_Pics_Activity buttons, discriminated by option: 0 = pick new image,
 * 1 = slide in the frames panel, 2 = save drawing dialog, otherwise share.
 */
public final class ActivityButtonClickListener implements View.OnClickListener {
    /**
     * Immutable, so each instance always runs the same action; create one listener per button.
     */
    public final int option;
    /**
     * The screen whose fields this listener reads and mutates; SaveDialogClickListener reaches the
     * activity through this field as well.
     */
    public final Newyear_Pics_Activity activity;

    public ActivityButtonClickListener(Newyear_Pics_Activity activity, int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (option) {
            case 0:
            {
                Intent intent = new Intent(activity, Newyear_Pics_Pick_image.class);
                // The picker is started before this screen finishes, so the picker becomes the
                // visible screen once the editor is gone.
                startActivitySafely(activity, intent);
                activity.finish();
                MaxInterstitialAd interstitialAd = activity.interstitialAd;
                // If no ad is ready, initAppLovin is called once and the field is read again. If
                // the ad is still missing or not ready, the method returns without showing
                // anything.
                if (interstitialAd == null || !interstitialAd.isReady()) {
                    activity.initAppLovin();
                    interstitialAd = activity.interstitialAd;
                    if (interstitialAd == null || !interstitialAd.isReady()) return;
                }
                // Reached only when the ad reported ready, either at once or after the single
                // retry above.
                activity.interstitialAd.showAd();
                break;
            }

            case 1:
            {
                // Repeated taps do not restart the slide-in animation because of this flag; this
                // branch only ever sets it to true.
                if (!activity.framesPanelShown) {
                    Animation slideIn =
                        AnimationUtils.loadAnimation(activity, R.anim.newyear_pics_animation_in);
                    activity.framesPanel.setVisibility(View.VISIBLE);
                    activity.framesPanel.startAnimation(slideIn);
                    // Raises the panel above sibling views that could otherwise draw over it after
                    // it becomes visible.
                    activity.framesPanel.bringToFront();
                    activity.framesPanelShown = true;
                }
                break;
            }

            case 2:
            {
                // editState 1 is the state the toast treats as no frame selected; while it holds,
                // the save dialog is never built.
                if (activity.editState == 1) {
                    Toast.makeText(activity.context, "Please Select Frame", Toast.LENGTH_LONG)
                        .show();
                    return;
                }
                android.app.AlertDialog.Builder
                    alertDialogBuilder =
                    new android.app.AlertDialog.Builder(activity);
                alertDialogBuilder.setTitle("Save drawing");
                alertDialogBuilder.setMessage("Save drawing to device Gallery?");
                // Both buttons get a SaveDialogClickListener holding this listener; value 0
                // performs the save and value 1 cancels.
                alertDialogBuilder.setPositiveButton("Yes", new SaveDialogClickListener(this, 0));
                alertDialogBuilder.setNegativeButton(
                    "Cancel",
                    new SaveDialogClickListener(this,
                        1)
                );
                alertDialogBuilder.show();
                break;
            }

            default:
            {
                // Sharing reads activity.resultBitmap, so an earlier capture or save must already
                // have filled it.
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

                ByteArrayOutputStream
                    byteArrayOutputStream =
                    new ByteArrayOutputStream();
                activity.resultBitmap.compress(
                    android.graphics.Bitmap.CompressFormat.JPEG,
                    100,
                    byteArrayOutputStream
                );
                // insertImage stores the bitmap in the shared MediaStore and returns its content
                // URI as a string, or null when the insert fails, which shares nothing. The
                // timestamp in the title keeps repeated shares distinct.
                String insertedUri =
                    android.provider.MediaStore.Images.Media.insertImage(
                        activity.getContentResolver(),
                        activity.resultBitmap,
                        (new StringBuilder()).append("Title").append(System.currentTimeMillis())
                            .toString(),
                        null
                    );
                // A failed insert shows a short toast and ends the click without starting any
                // activity.
                if (insertedUri == null) {
                    Toast.makeText(activity.context, "Share Failed", Toast.LENGTH_SHORT)
                        .show();
                    break;
                }
                // The content URI returned by insertImage becomes the stream extra, so the
                // receiving app reads the image through the MediaStore entry.
                shareIntent.putExtra(
                    android.content.Intent.EXTRA_STREAM,
                    android.net.Uri.parse(insertedUri)
                );
                shareIntent.setType("image/*");
                // The recommendation text ends with this app's own package name, so the store link
                // always names the installed app.
                String shareMessage =
                    (new StringBuilder()).append("New Year Photo Frame\nLet me recommend you this application\n").append(
                        "https://play.google.com/store/apps/details?id="
                    ).append(activity.getPackageName())
                        .toString();
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "New Year Photo Frame");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
                // The chooser asks the user to pick a target app each time rather than using a
                // remembered default.
                Intent chooser =
                    Intent.createChooser(shareIntent, "New Year Photo Frame");
                startActivitySafely(activity, chooser);
                return;
            }
        }
    }

    /**
     * Writes a fixed debug log line, then starts the intent only if it is non-null; a null intent
     * does nothing.
     */
    public static void startActivitySafely(Context ctx, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            ctx.startActivity(intent);
        }
    }
}
