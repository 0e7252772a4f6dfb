/*
 * Gesture filter for the gallery's tap detection: onSingleTapUp answers true only for kind 1, so
 * with any other kind no tap is reported.
 */
package gestures;

import android.view.GestureDetector;
import android.view.MotionEvent;

import newyear.screens.GalleryTouchListener;

/**
 * Tells GalleryTouchListener which gestures count. Kind 1: a single tap.
 */
public final class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final GalleryTouchListener owner;
    public final int kind;

    public ItemGestureListener(GalleryTouchListener owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        // True means the tap was consumed; owner is not consulted.
        return kind == 1;
    }
}
