/*
 * One class for two callbacks, picked by kind: onComplete is the main screen's review info
 * listener (kind 8), and onActivityResult is the pick screen's result callback (kind 9). Each
 * casts activity to the screen its kind serves.
 */
package newyear.screens;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.dalvelia.happy.newyear.frames.Newyear_Pics_Activity;
import com.dalvelia.happy.newyear.frames.Newyear_Pics_MainActivity;
import com.dalvelia.happy.newyear.frames.Newyear_Pics_Pick_image;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import playreview.ReviewDetails;
import playreview.ReviewRequester;

/**
 * Kind 8: the review info task's listener on the main screen, which keeps the info when it came.
 * Kind 9: the pick screen's result callback, which opens the editor with the picked picture.
 */
public final class ResultListener implements OnCompleteListener, ActivityResultCallback {
    public final Activity activity;
    public final int kind;

    public ResultListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        // On success the ReviewDetails is kept for DelayedTask kind 7, which launches the flow
        // from it.
        if (task.isSuccessful()) {
            ((Newyear_Pics_MainActivity) activity).reviewInfo = (ReviewDetails) task.getResult();
        } else {
            // A failed request is only logged; reviewInfo stays null and the review is skipped.
            ReviewRequester.LOGGER.info("Review info request failed: %s", task.getException());
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        // The cast holds for callbacks registered with the StartActivityForResult contract.
        ActivityResult picked = (ActivityResult) result;
        // A cancelled pick leaves the pick screen open.
        if (picked.getResultCode() != Activity.RESULT_OK || picked.getData() == null) return;
        Newyear_Pics_Pick_image.startActivitySafely(activity,
                new Intent(activity, Newyear_Pics_Activity.class).setData(picked.getData().getData()));
        // The pick screen is finished, so leaving the editor does not come back to it.
        activity.finish();
    }
}
