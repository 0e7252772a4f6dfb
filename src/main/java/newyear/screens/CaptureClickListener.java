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
        Newyear_Pics_Activity activityObj = activity;
        // Capturing is refused while editState is 1, with a toast asking for a frame.
        if (activityObj.editState == 1) {
            Toast.makeText(activityObj.context, "Please Select Frame", Toast.LENGTH_LONG)
                .show();
            return;
        }
        // The cache must be read between enabling and disabling it. Disabling the drawing cache
        // releases it.
        activityObj.editorLayout.setDrawingCacheEnabled(true);
        activityObj.editorLayout.buildDrawingCache(true);
        activityObj.resultBitmap = Bitmap.createBitmap(activityObj.editorLayout.getDrawingCache());
        activityObj.editorLayout.setDrawingCacheEnabled(false);
        activityObj.animatedView.clearAnimation();
        // editState 3 marks a captured result. The save dialog later sets 4.
        activityObj.editState = 3;
        Bitmap bitmap = activityObj.resultBitmap;

        // Two different views are updated: imageView is made visible, and previewImage receives
        // the bitmap.
        imageView.setVisibility(View.VISIBLE);
        activityObj.previewImage.setImageBitmap(activityObj.resultBitmap);
    }
}
