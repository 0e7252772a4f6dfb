package com.applovin.exoplayer2.f;

import android.Manifest;
import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Permission checks of the pick screen; each gives 0 when the permission is granted.
 */
public final class n_2 {
    public static int f(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES);
    }

    public static int C(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static int D(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
