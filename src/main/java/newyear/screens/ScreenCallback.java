/*
 * Holds a screen for two callers, by kind. With kind 0 it is the splash screen's app-open ad
 * listener, and onShowAdComplete opens the main screen and finishes the splash. With kind 1 the
 * screen is the gallery, and onShowAdComplete does nothing.
 */
package newyear.screens;

import android.app.Activity;
import android.content.Intent;

import com.dalvelia.happy.newyear.frames.Newyear_Pics_MainActivity;

/**
 * Holds a screen. Kind 0: the splash screen's app-open ad listener; onShowAdComplete() opens the
 * main screen and ends the splash. Kind 1: the gallery that GalleryTouchListener opens the detail
 * screen from.
 */
public final class ScreenCallback extends AdCallbackBase {
    public final int kind;
    public final Object screen;

    public ScreenCallback(int kind, Object screen) {
        this.kind = kind;
        this.screen = screen;
    }

    public final void onShowAdComplete() {
        if (kind == 0) {
            Activity splash = (Activity) screen;
            splash.startActivity(new Intent(splash, Newyear_Pics_MainActivity.class));
            // Finishing the splash keeps back on the main screen from returning to it.
            splash.finish();
        }
    }
}
