/*
 * Dismiss listener shared by kind; with kind 1 the request is a PickRequest that is closed
 * whenever the dialog goes away, and owner is not used here.
 */
package pickerdialog;

import android.content.DialogInterface;

import imagepicker.PickRequest;

/**
 * Kind 1: the image source dialog's dismiss listener; the request hears that the dialog closed.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object owner;
    public final Object request;

    public DismissListener(int kind, Object owner, Object request) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Runs after a pick too; cancel then only sets a flag that pick already set.
        if (kind == 1) {
            ((PickRequest) request).cancel();
        }
    }
}
