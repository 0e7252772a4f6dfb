/*
 * Asks for confirmation when the detail screen's delete control is pressed, giving both dialog
 * buttons to a ConfirmClickListener in mode 1, which performs the deletion using this listener as
 * its target.
 */
package newyear.screens;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalvelia.happy.newyear.frames.Newyear_Pics_DetailActivity;

public final class DeleteClickListener implements View.OnClickListener {
    public final Newyear_Pics_DetailActivity activity;
    public DeleteClickListener(Newyear_Pics_DetailActivity a) { activity = a; }

    @Override
    public final void onClick(View v) {
        Newyear_Pics_DetailActivity a = activity;
        // The dialog appears only while the activity's folder is still a directory; otherwise the
        // click does nothing.
        if (a.folder.isDirectory()) {
            ConfirmClickListener confirmClickListener = new ConfirmClickListener(this, 1);
            new AlertDialog.Builder(a).setMessage("Are you sure you want to delete this picture?")
                    .setPositiveButton("Yes", confirmClickListener)
                    .setNegativeButton("No", confirmClickListener).show();
        }
    }
}
