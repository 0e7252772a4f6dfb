/*
 * Keeps one binding to the review service and runs its work on a handler thread that is made on
 * first use. The framework callbacks and release only post ServiceRequest jobs to that thread, so
 * service, bound and queued are read and written there alone. pendingSources is shared with other
 * threads and is guarded by lock. When the count reaches zero, release posts an unbind, and that
 * unbind checks the count again before acting.
 */
package playservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Binds to the Play Store's review service. Requests run on its own handler thread: the first one
 * binds, the queued ones run once connected. A binding that fails or drops fails every pending
 * source; the service is unbound once no request is left.
 */
public final class ServiceConnector implements ServiceConnection {
    /**
     * Guards pendingSources, since release may change the set from any thread while fail reads it
     * on the handler.
     */
    public final Object lock = new Object();
    public final Set<TaskCompletionSource> pendingSources = new HashSet<>();
    /**
     * Decremented in release; unbind acts only while this reads zero.
     */
    public final AtomicInteger connectionCount = new AtomicInteger();
    public final PlayLogger logger;
    public final Context context;
    public final Intent intent;
    /** Handler thread only: the requests that wait for the connection, the service, the binding. */
    public final List<Runnable> queued = new ArrayList<>();
    /**
     * Null until connected sets it; fail and unbind reset it, so the next connect queues its
     * request instead of running it.
     */
    public ReviewService service;
    /**
     * True from a successful bindService until unbind; while it is set, connect only queues and
     * never binds a second time.
     */
    public boolean bound;
    private Handler handler;

    public ServiceConnector(Context context, PlayLogger logger, Intent intent) {
        this.context = context;
        this.logger = logger;
        this.intent = intent;
    }

    /**
     * Synchronized so callers on different threads get one handler; the first call starts the
     * thread, named with the logger's prefix.
     */
    public synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("PlayCore-" + logger.prefix);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    /** On the handler: runs the request now when connected, else once the binding connects. */
    public final void connect(Runnable request) {
        if (service != null) {
            request.run();
            return;
        }
        queued.add(request);
        // A bind already under way will run the queue from connected, so binding again is skipped.
        if (bound) return;
        logger.info("Initiate binding to the service.");
        bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        // On a refused bind, bound is left false, so the next connect calls bindService again;
        // fail drops this request along with every queued one.
        if (!bound) fail(new RemoteException("Failed to bind to the service."));
    }

    /** On the handler: the binding is up. */
    public final void connected(IBinder binder) {
        logger.info("ServiceConnectionImpl.onServiceConnected(%s)", intent.getPackage());
        service = ReviewService.asInterface(binder);
        // Queued requests run in the order they arrived, all on this thread; the queue is cleared
        // only after every one has run.
        for (Runnable request : queued) request.run();
        queued.clear();
    }

    /** On the handler: fails every pending source. */
    public final void fail(Exception e) {
        service = null;
        queued.clear();
        List<TaskCompletionSource> sources;
        synchronized (lock) {
            // The copy lets the sources be failed outside the lock while release can still remove
            // entries from the live set.
            sources = new ArrayList<>(pendingSources);
        }
        // trySetException leaves any source that has already completed as it is.
        for (TaskCompletionSource source : sources) source.trySetException(e);
    }

    /** A request's task is over: drops its source, and lets the service go when none is left. */
    public final void release(TaskCompletionSource source) {
        synchronized (lock) {
            pendingSources.remove(source);
        }
        // The unbind is posted rather than run here, because release can be called off the handler
        // thread.
        if (connectionCount.decrementAndGet() == 0) {
            getHandler().post(new ServiceRequest(this, null, null, 4));
        }
    }

    /** On the handler: unbinds when nothing is pending. */
    public final void unbind() {
        // The count is read again because a new request may have raised it between the post and
        // this run.
        if (bound && connectionCount.get() == 0) {
            logger.info("Unbind from service.");
            context.unbindService(this);
            bound = false;
            service = null;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The framework calls back on the main thread; posting moves the work onto the handler
        // thread that owns the connection state.
        getHandler().post(new ServiceRequest(this, null, binder, 1));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        getHandler().post(new ServiceRequest(this, null, new RemoteException("The service connection was lost."), 3));
    }
}
