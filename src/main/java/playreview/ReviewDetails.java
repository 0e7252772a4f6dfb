/*
 * Value holder for the review service's answer; DelayedTask kind 7 sends its pending intent to
 * open the review flow.
 */
package playreview;

import android.app.PendingIntent;

/** What the review service answers: the pending intent that opens the review flow. */
public final class ReviewDetails {
    public final PendingIntent pendingIntent;

    public ReviewDetails(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
