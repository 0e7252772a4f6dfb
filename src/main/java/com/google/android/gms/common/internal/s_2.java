package com.google.android.gms.common.internal;

import android.util.Log;

import java.util.Locale;

/**
 * The Play logger: every line goes to the "PlayCore" tag, after the prefix kept in b.
 */
public final class s_2 {
    public final String b;

    public s_2(String tag) {
        this.b = tag;
    }

    public final void a(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", b(b, format, args));
        }
    }

    public static String b(String prefix, String format, Object... args) {
        return prefix + " : " + String.format(Locale.US, format, args);
    }
}
