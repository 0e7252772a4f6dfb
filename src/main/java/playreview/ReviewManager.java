/*
 * Completion listener shared by kind. With kind 22, target is a ServiceConnector, and onComplete
 * releases the TaskCompletionSource it was built with once the task ends. Any other kind only
 * holds target.
 */
package playreview;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import playservice.ServiceConnector;

/**
 * Holds the review requester in target. Kind 22: a review task's completion listener, which drops
 * the finished source from the connector (in target).
 */
public final class ReviewManager implements OnCompleteListener {
    public final int kind;
    public final Object target;
    public final Object source;

    /**
     * Kind 0 with no source; onComplete then does nothing.
     */
    public ReviewManager(Object target) {
        this(0, target, null);
    }

    public ReviewManager(int kind, Object target, Object source) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    @Override
    public final void onComplete(Task task) {
        // Releasing after completion keeps finished sources from piling up in the connector.
        if (kind == 22) {
            ((ServiceConnector) target).release((TaskCompletionSource) source);
        }
    }
}
