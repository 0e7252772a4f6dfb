/*
 * Handles two detail screen buttons, chosen by mode: mode 0 closes the screen and opens the
 * gallery, and any other mode shares the picture currently shown. Sharing decodes the file in the
 * activity's currentFile, inserts the bitmap into the media store and sends the resulting content
 * URI through a chooser. The intent also carries a subject and a recommendation text whose link is
 * built from the app's package name.
 */
package newyear.screens;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.dalvelia.happy.newyear.frames.Newyear_Pics_DetailActivity;
import com.dalvelia.happy.newyear.frames.Newyear_Pics_GalleryActivity;
import com.safedk.android.utils.Logger;

import java.io.ByteArrayOutputStream;

public final class ShareClickListener implements View.OnClickListener {
    public final Newyear_Pics_DetailActivity activity;
    public final int mode;
    public ShareClickListener(Newyear_Pics_DetailActivity a, int m) { mode = m; activity = a; }

    @Override public final void onClick(View v) {
        Newyear_Pics_DetailActivity a = activity;
        // The default label comes first, so every mode other than 0 shares; case 0 is last, so it
        // needs no break.
        switch (mode) {
            default: {
                // currentFile is set by DetailPageListener when a page is selected, so the picture
                // shared is the one last selected.
                Bitmap image = BitmapFactory.decodeFile(a.currentFile.getAbsolutePath());
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                image.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                // Shares a copy inserted into the media store under a unique "Title<millis>" name.
                // The receiving app gets a content URI, not a file path; a failed insert shares nothing.
                String inserted = MediaStore.Images.Media.insertImage(a.getContentResolver(), image,
                        "Title" + System.currentTimeMillis(), null);
                if (inserted == null) {
                    Toast.makeText(a, "Share Failed", Toast.LENGTH_SHORT).show();
                    break;
                }
                // insertImage returns the new row's URI as a string, so it is parsed back into a
                // Uri for EXTRA_STREAM.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(inserted));
                shareIntent.setType("text/plain");
                shareIntent.setType("image/*");
                // The store link ends in getPackageName, so it always names the installed package.
                String link = "New Year Photo Frame : \n" +
                        "Let me recommend you this application\n" +
                        "https://play.google.com/store/apps/details?id=" + a.getPackageName();
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "New Year Photo Frame");
                shareIntent.putExtra(Intent.EXTRA_TEXT, link);
                // The chooser makes the user pick the receiving app each time instead of using a
                // saved default.
                startActivityWithLog(a, Intent.createChooser(shareIntent, "New Year Photo Frame"));
                break;
            }
            // finish only schedules this screen's destruction, so the gallery is still started
            // afterwards.
            case 0: a.finish(); startActivityWithLog(a, new Intent(a, Newyear_Pics_GalleryActivity.class));
        }

    }

    // Logs the call, then starts the activity; a null intent is ignored
    public static void startActivityWithLog(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
