/*
 * Binder interface to the review service. asInterface returns the object itself when the binder
 * lives in this process, and otherwise a Proxy. The Proxy writes the descriptor and the package
 * name into a Parcel, runs one transaction and reads back a PendingIntent.
 */
package playservice;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The Play Store's review service, as reached over its binder. */
public interface ReviewService extends IInterface {
    /**
     * Written as the interface token; the service side checks it before reading the arguments.
     */
    String DESCRIPTOR = "playservice.ReviewService";
    /**
     * The first user transaction code; the service must use the same code for this call.
     */
    int TRANSACTION_REQUEST_REVIEW_INFO = IBinder.FIRST_CALL_TRANSACTION;

    /** The pending intent of the review flow for packageName. */
    PendingIntent requestReviewInfo(String packageName) throws RemoteException;

    static ReviewService asInterface(IBinder binder) {
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        // queryLocalInterface gives null for a remote binder, so calls then go through the Proxy.
        return local instanceof ReviewService ? (ReviewService) local : new Proxy(binder);
    }

    /** Calls a remote service through its binder. */
    final class Proxy implements ReviewService {
        public final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public PendingIntent requestReviewInfo(String packageName) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(packageName);
                remote.transact(TRANSACTION_REQUEST_REVIEW_INFO, data, reply, 0);
                // Rethrows an exception the service wrote into the reply before the result is
                // read.
                reply.readException();
                // Reads the PendingIntent, or null when the service wrote none.
                return PendingIntent.readPendingIntentOrNullFromParcel(reply);
            } finally {
                // Both parcels go back to the pool on every path, including a RemoteException from
                // transact.
                data.recycle();
                reply.recycle();
            }
        }
    }
}
