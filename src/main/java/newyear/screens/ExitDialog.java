/*
 * Title-less dialog with two buttons sharing one click handler: both close the dialog, and only
 * exitYes then closes the activity and those below it in its task.
 */
package newyear.screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.dalvelia.happy.newyear.frames.R;

/** Asks whether to leave the app: yes leaves it, no closes the dialog. */
public final class ExitDialog extends Dialog implements View.OnClickListener {
    public final Activity activity;

    public ExitDialog(Context context, Activity activity) {
        super(context);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.exit_dialog);
        findViewById(R.id.exitYes).setOnClickListener(this);
        findViewById(R.id.exitNo).setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Dismissed first, so the dialog is gone before its activity finishes.
        dismiss();
        if (v.getId() == R.id.exitYes) {
            // finishAffinity ends this activity and every activity below it with the same
            // affinity.
            activity.finishAffinity();
        }
    }
}
