/*
 * Set as the dialog's cancel listener: back or an outside touch closes the request the same way
 * the cancel button does.
 */
package pickerdialog;

import android.content.DialogInterface;

import imagepicker.PickRequest;

/** The image source dialog was cancelled (back or a touch outside): nothing is picked. */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final PickRequest request;

    public CancelListener(PickRequest request) {
        this.request = request;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        request.cancel();
    }
}
