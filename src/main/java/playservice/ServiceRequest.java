/*
 * One Runnable class carries every job posted to the connector's handler. kind picks the branch,
 * and owner, source and payload are cast to whatever that branch needs.
 */
package playservice;

import android.os.IBinder;

import com.google.android.gms.tasks.TaskCompletionSource;

import playreview.ReviewDetails;
import playreview.ReviewRequester;

/**
 * Work on the connector's handler, by kind: 0 connects (or reuses the connection) and then runs
 * the wrapped request; 1 the binding connected; 2 asks the service for review info and completes
 * the source; 3 the binding dropped; 4 unbinds when nothing is pending.
 */
public final class ServiceRequest implements Runnable {
    /**
     * A ServiceConnector for every kind except 2, where it is a ReviewRequester.
     */
    public final Object owner;
    public final TaskCompletionSource source;
    public final Object payload;
    public final int kind;

    public ServiceRequest(Object owner, TaskCompletionSource source, Object payload, int kind) {
        this.owner = owner;
        this.source = source;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((ServiceConnector) owner).connect((Runnable) payload);
                break;
            case 1:
                ((ServiceConnector) owner).connected((IBinder) payload);
                break;
            case 2: {
                ReviewRequester requester = (ReviewRequester) owner;
                try {
                    // Reads the connector's service directly, so this must run after connected has
                    // set it; a null service throws inside the try and fails the source.
                    source.trySetResult(new ReviewDetails(
                            requester.connector.service.requestReviewInfo(requester.packageName)));
                } catch (Exception e) {
                    ReviewRequester.LOGGER.info("requestInAppReview failed: %s", e);
                    source.trySetException(e);
                }
                break;
            }
            case 3:
                ((ServiceConnector) owner).fail((Exception) payload);
                break;
            // Any kind other than 0 to 3 unbinds.
            default:
                ((ServiceConnector) owner).unbind();
        }
    }
}
