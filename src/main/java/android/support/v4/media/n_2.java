package android.support.v4.media;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import playservice.ServiceConnector;

/**
 * Holds the review requester in d. Kind 22: a review task's completion listener, which drops the
 * finished source (in e) from the connector (in d).
 */
public final class n_2 implements OnCompleteListener {
    public final int kind;
    public final Object d;
    public final Object e;

    public n_2(Object d) {
        this(0, d, null);
    }

    public n_2(int kind, Object d, Object e) {
        this.kind = kind;
        this.d = d;
        this.e = e;
    }

    @Override
    public final void onComplete(Task task) {
        if (kind == 22) {
            ((ServiceConnector) d).release((TaskCompletionSource) e);
        }
    }
}
