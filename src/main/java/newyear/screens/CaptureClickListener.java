/*
 * Turns a tap into a snapshot of the editor layout. The snapshot goes into the activity's
 * resultBitmap, editState moves to 3 and the animation stops. It refuses while editState is 1.
 */
package newyear.screens;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalvelia.happy.newyear.frames.Newyear_Pics_Activity;

/**
 * Click listener that captures the current editor drawing area as a screenshot and displays it in the preview image view.
 */
public final class CaptureClickListener implements View.OnClickListener {
    public final Newyear_Pics_Activity activity;
    public final ImageView imageView;

    public CaptureClickListener(Newyear_Pics_Activity activity, ImageView view) {
        this.activity = activity;
        this.imageView = view;
    }

    @Override
    public final void onClick(View view) {
        if (activity.editState == 1) {
            Toast.makeText(activity.context, "Please Select Frame", Toast.LENGTH_LONG)
                .show();
            return;
        }
        // The cache is enabled, built and copied with createBitmap, then disabled. Copying first
        // matters because disabling the cache releases the bitmap getDrawingCache returned.
        activity.editorLayout.setDrawingCacheEnabled(true);
        activity.editorLayout.buildDrawingCache(true);
        activity.resultBitmap = Bitmap.createBitmap(activity.editorLayout.getDrawingCache());
        activity.editorLayout.setDrawingCacheEnabled(false);
        activity.animatedView.clearAnimation();
        activity.editState = 3;

        // The view passed at construction is made visible, while the bitmap itself goes into
        // activity.previewImage.
        imageView.setVisibility(View.VISIBLE);
        activity.previewImage.setImageBitmap(activity.resultBitmap);
    }
}
