/*
 * Handles both buttons of the save dialog built by ActivityButtonClickListener. The which value
 * fixed at construction picks the action, not the id the dialog passes in. Saving captures the
 * editor layout into resultBitmap and writes it as a PNG in a folder named after the app. The file
 * is recorded in savedFile. Year_SaveActivity is then opened with its path, and the interstitial
 * ad is offered.
 */
package newyear.screens;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.dalvelia.happy.newyear.frames.Newyear_Pics_Activity;
import com.dalvelia.happy.newyear.frames.R;
import com.dalvelia.happy.newyear.frames.Year_SaveActivity;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Click listener for the Save drawing confirmation dialog: positive saves the captured bitmap as a file under the app's
 * files directory and opens Year_SaveActivity, negative cancels the dialog.
 */
public final class SaveDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 runs the save; any other value cancels the dialog.
     */
    public final int which;
    public final ActivityButtonClickListener parent;

    public SaveDialogClickListener(ActivityButtonClickListener listener, int which) {
        this.which = which;
        this.parent = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        switch (which) {
            case 0:
            {
                Newyear_Pics_Activity activity = parent.activity;
                // Set before the capture, so editState stays 4 even if the write below fails.
                activity.editState = 4;
                activity.editorLayout.setDrawingCacheEnabled(true);
                activity.editorLayout.buildDrawingCache(true);
                // Copied before the cache is disabled, since disabling it releases the cache
                // bitmap.
                activity.resultBitmap = Bitmap.createBitmap(activity.editorLayout.getDrawingCache());
                activity.editorLayout.setDrawingCacheEnabled(false);
                activity.animatedView.clearAnimation();
                Bitmap bitmap = activity.resultBitmap;
                String dirName = activity.getString(R.string.app_name);
                // The folder name comes from the app_name string resource; mkdirs also creates any
                // missing parent folders.
                File file = new File(activity.getFilesDir(), dirName);
                if (!file.exists()) file.mkdirs();
                // Gives a name such as IMG_ plus the current milliseconds plus .png. Two saves in
                // the same millisecond pick the same name, and the later one overwrites the
                // earlier.
                String fileName =
                    (new StringBuilder()).append("IMG_").append(System.currentTimeMillis()).append(
                        ".png"
                    ).toString();
                activity.savedFile = new File(file, fileName);
                try {
                    file.createNewFile();
                    // try-with-resources closes the stream even when compress or flush throws.
                    try (FileOutputStream fos = new FileOutputStream(activity.savedFile)) {
                        bitmap.compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            fos
                        );
                        fos.flush();
                    }
                } catch (IOException e) {
                    // A failed write opens no save screen and claims no success.
                    Toast.makeText(activity, "Save Failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                String filePath = activity.savedFile.getAbsolutePath();
                Intent intent =
                    new Intent(activity, Year_SaveActivity.class);
                // Both extras carry the same absolute file path.
                intent.putExtra("imageUri", filePath);
                intent.putExtra("path", filePath);
                startActivitySafely(activity, intent);
                Toast.makeText(activity, "Save Successfully", Toast.LENGTH_SHORT)
                    .show();
                MaxInterstitialAd interstitialAd = activity.interstitialAd;
                // One retry: initAppLovin is called and the field read again; if still not ready,
                // no ad is shown.
                if (interstitialAd == null || !interstitialAd.isReady()) {
                    activity.initAppLovin();
                    interstitialAd = activity.interstitialAd;
                    if (interstitialAd == null || !interstitialAd.isReady()) return;
                }
                activity.interstitialAd.showAd();
                break;
            }

            default:
            {
                // Cancelling dismisses the dialog; nothing is captured or written.
                dialog.cancel();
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
