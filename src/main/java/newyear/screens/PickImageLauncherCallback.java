/*
 * Adapts the picker's activity launcher to the single-argument function interface. invoke casts
 * its argument to Intent, launches it and returns the shared EmptyResult instance. A non-Intent
 * argument throws ClassCastException.
 */
package newyear.screens;

import android.content.Intent;

import com.dalvelia.happy.newyear.frames.Newyear_Pics_Pick_image;

import functions.SingleArgFunction;
import results.EmptyResult;

/** Launches the given intent through the image picker's activity launcher. */
public final class PickImageLauncherCallback implements SingleArgFunction {
    public final Newyear_Pics_Pick_image pickImage;

    public PickImageLauncherCallback(Newyear_Pics_Pick_image pickImage) {
        this.pickImage = pickImage;
    }

    @Override
    public final Object invoke(Object obj) {
        Intent intent = (Intent)obj;
        pickImage.activityLauncher.launch(intent);
        return EmptyResult.INSTANCE;
    }
}
