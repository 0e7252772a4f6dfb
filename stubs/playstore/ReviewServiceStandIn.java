// Stand-in for the Play Store's in-app review service (the Play Store is a host, not rebuilt here).
// A binder that answers a review-info request for an installed package with a pending intent for a
// plain screen of its own; an unknown package gets an error answer.
package playstore;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.TextView;

import playservice.ReviewService;

public final class ReviewServiceStandIn extends Binder {
    private final Context context;

    public ReviewServiceStandIn(Context context) {
        this.context = context;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != ReviewService.TRANSACTION_REQUEST_REVIEW_INFO) return super.onTransact(code, data, reply, flags);
        data.enforceInterface(ReviewService.DESCRIPTOR);
        String packageName = data.readString();
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            reply.writeException(new IllegalArgumentException("Unknown package " + packageName));
            return true;
        }
        reply.writeNoException();
        PendingIntent.writePendingIntentOrNullToParcel(PendingIntent.getActivity(context, 0,
                new Intent(context, ReviewScreen.class), PendingIntent.FLAG_IMMUTABLE), reply);
        return true;
    }

    /** The review flow's screen. */
    public static final class ReviewScreen extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView text = new TextView(this);
            text.setText("Rate this app");
            setContentView(text);
        }
    }
}
