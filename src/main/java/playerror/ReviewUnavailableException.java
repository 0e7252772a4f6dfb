/*
 * Checked exception for when the Play Store review service cannot be bound because the Play Store
 * app is missing.
 */
package playerror;

/** The Play Store's review service cannot be reached: the Play Store app is missing. */
public final class ReviewUnavailableException extends Exception {
    public ReviewUnavailableException() {
        super("Play Store app is either not installed or not the official version");
    }
}
