/*
 * The image source dialog's negative button ends the request, so a later row click picks nothing.
 */
package pickerdialog;

import android.content.DialogInterface;

import imagepicker.PickRequest;

/** The image source dialog's cancel button: nothing is picked. */
public final class CancelButtonListener implements DialogInterface.OnClickListener {
    public final PickRequest request;

    public CancelButtonListener(PickRequest request) {
        this.request = request;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        request.cancel();
    }
}
