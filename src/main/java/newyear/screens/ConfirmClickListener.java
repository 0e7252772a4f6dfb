/*
 * Handles the buttons of two confirmation dialogs, chosen by mode: mode 0 closes a
 * Newyear_Pics_Activity and opens the main screen, and any other mode deletes the picture shown by
 * a DeleteClickListener's detail activity. Deleting removes the file and then its media store row,
 * opens the gallery, finishes the detail screen and tries to show that activity's interstitial.
 * target is typed Object so one class can serve both dialogs, and its real type must match mode or
 * the cast throws ClassCastException.
 */
package newyear.screens;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.dalvelia.happy.newyear.frames.Newyear_Pics_Activity;
import com.dalvelia.happy.newyear.frames.Newyear_Pics_DetailActivity;
import com.dalvelia.happy.newyear.frames.Newyear_Pics_GalleryActivity;
import com.dalvelia.happy.newyear.frames.Newyear_Pics_MainActivity;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.IOException;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: 0 expects target to be a Newyear_Pics_Activity, and every
     * other value expects a DeleteClickListener.
     */
    public final int mode;
    public final Object target;
    public ConfirmClickListener(Object t, int m) { mode = m; target = t; }

    @Override
    public final void onClick(DialogInterface d, int which) {
        switch (mode) {
            case 0: {
                Newyear_Pics_Activity a = (Newyear_Pics_Activity) target;
                a.finish();
                startActivityWithLog(a, new Intent(a, Newyear_Pics_MainActivity.class));
                break;
            }
            default: {
                // The same listener is attached to both Yes and No, so only the positive button
                // deletes anything; No does nothing here.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    DeleteClickListener delLsn = (DeleteClickListener) target;
                    Newyear_Pics_DetailActivity a = delLsn.activity;
                    // The picture is taken from paths at the activity's position, which
                    // DetailPageListener updates while the pager scrolls.
                    a.currentPath = (String) a.paths.get(a.position);
                    a.currentFile = new File(a.currentPath);
                    a.setTitle((CharSequence) a.paths.get(a.position));
                    a.currentFile.delete();
                    ContentResolver cr = a.getContentResolver();
                    String canonicalPath;
                    // The media store matches rows by path string, so the canonical form is tried
                    // first, and the absolute path is used if resolving it throws IOException.
                    try {
                        canonicalPath = a.currentFile.getCanonicalPath();
                    } catch (IOException e) {
                        canonicalPath = a.currentFile.getAbsolutePath();
                    }
                    Uri uri = MediaStore.Files.getContentUri("external");
                    int result = cr.delete(uri,
                            MediaStore.Files.FileColumns.DATA + "=?", new String[] {canonicalPath});
                    // No row matched the canonical path, so retry with the absolute path, but only
                    // when it differs, since the same query would match nothing again.
                    if (result == 0) {
                        final String absolutePath = a.currentFile.getAbsolutePath();
                        if (!absolutePath.equals(canonicalPath)) {
                            cr.delete(uri,
                                    MediaStore.Files.FileColumns.DATA + "=?", new String[] {absolutePath});
                        }
                    }
                    startActivityWithLog(a, new Intent(a, Newyear_Pics_GalleryActivity.class));
                    a.finish();
                    MaxInterstitialAd inter = a.interstitialAd;
                    if (inter != null && inter.isReady()) {
                        inter.showAd();
                    } else {
                        AppLovinSdk.getInstance(a).setMediationProvider(AppLovinMediationProvider.MAX);
                        AppLovinSdk.initializeSdk(a, new DetailInterstitialInitListener(a));

                        inter = a.interstitialAd;
                        if (inter != null && inter.isReady()) inter.showAd();
                    }
                }
            }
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
