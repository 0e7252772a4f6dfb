/*
 * Row click in the image source dialog: which 0 picks the camera, any other value the gallery.
 */
package pickerdialog;

import android.app.Dialog;
import android.view.View;

import imagepicker.PickRequest;
import imagesource.ImageSource;

/** A row of the image source dialog: 0 picks from the camera, 1 from the gallery. */
public final class ProviderClickListener implements View.OnClickListener {
    public final PickRequest request;
    public final Dialog dialog;
    public final int which;

    public ProviderClickListener(PickRequest request, Dialog dialog, int which) {
        this.request = request;
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public final void onClick(View v) {
        request.pick(which == 0 ? ImageSource.CAMERA : ImageSource.GALLERY);
        // Pick runs before dismiss; if the dialog's dismiss listener closes the request,
        // dismissing first would make pick do nothing.
        dialog.dismiss();
    }
}
