/*
 * Mutable settings that the caller fills before a pick; PickRequest copies crop, maxWidth,
 * maxHeight and compress into the picker intent only when pick runs.
 */
package imagepicker;

import android.app.Activity;

import imagesource.ImageSource;

/** How a picture is to be picked: the sources offered, crop, largest size and compression. */
public final class PickerOptions {
    public final Activity activity;
    public boolean crop;
    public int maxWidth;
    public int maxHeight;
    public boolean compress;
    public ImageSource provider;

    public PickerOptions(Activity activity) {
        this.activity = activity;
    }
}
