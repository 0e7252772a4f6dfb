package android.support.v4.media.session;

import android.app.Activity;
import android.content.Intent;

import com.dalvelia.happy.newyear.frames.Newyear_Pics_MainActivity;

import newyear.screens.AdCallbackBase;

/**
 * Holds a screen in d. Kind 0: the splash screen's app-open ad listener; f() opens the main screen
 * and ends the splash. Kind 1: the gallery that GalleryTouchListener opens the detail screen from.
 */
public final class i_2 extends AdCallbackBase {
    public final int kind;
    public final Object d;

    public i_2(int kind, Object d) {
        this.kind = kind;
        this.d = d;
    }

    public final void f() {
        if (kind == 0) {
            Activity splash = (Activity) d;
            splash.startActivity(new Intent(splash, Newyear_Pics_MainActivity.class));
            splash.finish();
        }
    }
}
