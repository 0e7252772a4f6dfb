/*
 * Binds to the Play Store's review service for this app. The constructor checks that the Play
 * Store package is installed and only then creates a ServiceConnector for the bind intent.
 * Otherwise connector stays null and callers must treat requests as failing at once.
 */
package playreview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import playservice.PlayLogger;

import playservice.ServiceConnector;

/**
 * Asks the Play Store for review info for this app. connector is null when the Play Store app is
 * not installed.
 */
public final class ReviewRequester {
    public static final PlayLogger LOGGER = new PlayLogger("ReviewService");
    public static final String PLAY_STORE = "com.android.vending";
    public static final String BIND_ACTION = "com.android.vending.review.BIND_REVIEW_SERVICE";

    public final String packageName;
    public final ServiceConnector connector;

    public ReviewRequester(Context context) {
        packageName = context.getPackageName();
        ServiceConnector serviceConnector = null;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent; the returned
            // info is not needed.
            context.getPackageManager().getPackageInfo(PLAY_STORE, 0);
            // setPackage limits the bind intent to the Play Store, so only its service answers
            // BIND_ACTION.
            serviceConnector = new ServiceConnector(context, LOGGER, new Intent(BIND_ACTION).setPackage(PLAY_STORE));
        } catch (PackageManager.NameNotFoundException e) {
            // No Play Store: requests fail at once.
        }
        // Assigned once after the try, since a final field cannot be set inside both branches.
        connector = serviceConnector;
    }
}
