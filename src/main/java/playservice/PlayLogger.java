/*
 * Logger for the Play review code: every line goes to the "PlayCore" tag, with the given prefix
 * added.
 */
package playservice;

import android.util.Log;

import java.util.Locale;

/**
 * The Play logger: every line goes to the "PlayCore" tag, after the prefix.
 */
public final class PlayLogger {
    public final String prefix;

    public PlayLogger(String tag) {
        this.prefix = tag;
    }

    public final void info(String format, Object... args) {
        // Skips the formatting when INFO is not loggable for the tag.
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(prefix, format, args));
        }
    }

    public static String format(String prefix, String format, Object... args) {
        // Locale.US keeps numbers in the same form on every device; for example prefix
        // "ReviewService" and format "failed: %s" give "ReviewService : failed: …".
        return prefix + " : " + String.format(Locale.US, format, args);
    }
}
