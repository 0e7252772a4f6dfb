/*
 * Click handler for a frame thumbnail; with kind 1 the owner is the FrameAdapter, and the position
 * indexes its frames list of drawable ids.
 */
package newyear.screens;

import android.view.View;

import com.dalvelia.happy.newyear.frames.Newyear_Pics_Activity;

/**
 * Kind 1: a tap on a frame thumbnail lays that frame over the editor's photo.
 */
public final class FrameClickListener implements View.OnClickListener {
    public final Object owner;
    public final int position;
    public final int kind;

    public FrameClickListener(Object owner, int position, int kind) {
        this.owner = owner;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Any other kind does nothing.
        if (kind == 1) {
            FrameAdapter adapter = (FrameAdapter) owner;
            Newyear_Pics_Activity activity = adapter.activity;
            // frames holds Integer ids, unboxed for setImageResource; position must still be a
            // valid index when the click comes.
            activity.frameView.setImageResource((Integer) adapter.frames.get(position));
            // 2: a frame is chosen, so preview and save are allowed.
            activity.editState = 2;
        }
    }
}
