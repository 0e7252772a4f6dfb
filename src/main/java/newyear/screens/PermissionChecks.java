/*
 * Thin wrappers over ContextCompat.checkSelfPermission for the pick screen, which gives
 * PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
 */
package newyear.screens;

import android.Manifest;
import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Permission checks of the pick screen; each gives 0 when the permission is granted.
 */
public final class PermissionChecks {
    public static int readMediaImages(Context context) {
        // READ_MEDIA_IMAGES exists from Android 13; older versions use the storage permissions
        // below.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES);
    }

    public static int writeExternalStorage(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static int readExternalStorage(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
