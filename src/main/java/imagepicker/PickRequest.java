/*
 * Single-use pick driven by the image source dialog. A row click calls pick, which builds the
 * ImagePickerActivity intent from the options and the chosen source and hands it to callback. The
 * cancel button, a cancel or a dismiss calls cancel. Once closed is set, neither call does
 * anything more.
 */
package imagepicker;

import android.content.Intent;

import functions.SingleArgFunction;
import imagesource.ImageSource;

/**
 * One pick through the image source dialog. The chosen source builds the picker's intent from the
 * options and hands it to the callback; once the dialog is closed nothing more is picked.
 */
public final class PickRequest {
    public final PickerOptions options;
    public final SingleArgFunction callback;
    /**
     * False until the first pick or cancel; it is never reset, so a request serves one dialog.
     */
    public boolean closed;

    public PickRequest(PickerOptions options, SingleArgFunction callback) {
        this.options = options;
        this.callback = callback;
    }

    public final void pick(ImageSource source) {
        if (closed) return;
        // Set before callback runs, so a second tap or a later dismiss cannot start another pick.
        closed = true;
        callback.invoke(new Intent(options.activity, ImagePickerActivity.class)
                .putExtra(ImagePickerActivity.EXTRA_SOURCE, source)
                .putExtra(ImagePickerActivity.EXTRA_CROP, options.crop)
                .putExtra(ImagePickerActivity.EXTRA_MAX_WIDTH, options.maxWidth)
                .putExtra(ImagePickerActivity.EXTRA_MAX_HEIGHT, options.maxHeight)
                .putExtra(ImagePickerActivity.EXTRA_COMPRESS, options.compress));
    }

    /**
     * Safe to call after pick or more than once: it only sets the flag.
     */
    public final void cancel() {
        closed = true;
    }
}
