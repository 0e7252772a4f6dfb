/*
 * Lets the user drag, pinch-zoom and rotate an image view with one or two fingers by building a
 * transformation matrix from touch events. All gesture state is stored on the
 * Newyear_Pics_Activity, including matrix, savedMatrix, startPoint, midPoint, oldDistance,
 * startRotation, lastEvent and touchMode, so this listener keeps none of its own. Each gesture
 * begins by copying matrix into savedMatrix, and every move rebuilds matrix from that copy plus
 * the total change since the gesture started.
 */
package newyear.screens;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dalvelia.happy.newyear.frames.Newyear_Pics_Activity;

public final class PhotoTouchListener implements View.OnTouchListener {
    public final Newyear_Pics_Activity activity;
    public PhotoTouchListener(Newyear_Pics_Activity activity) { this.activity = activity; }

    // Touch modes: 0 = none, 1 = drag, 2 = zoom and rotate
    @Override public final boolean onTouch(View v, MotionEvent event) {
        ImageView imageView = (ImageView) v;
        // Masking removes the pointer index bits, so a second finger going down or up matches
        // ACTION_POINTER_DOWN or ACTION_POINTER_UP.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activity.savedMatrix.set(activity.matrix);
                activity.startPoint.set(event.getX(), event.getY());
                activity.touchMode = 1;
                activity.lastEvent = null;
                break;
            case MotionEvent.ACTION_UP:
                activity.touchMode = 0;
                activity.lastEvent = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                activity.oldDistance = distanceBetween(event);
                // Fingers closer than 10 pixels keep the current mode, which avoids scaling by a
                // ratio over a near-zero distance; for example, fingers at (0,0) and (30,40) are
                // 50 apart, so zoom mode starts.
                if (activity.oldDistance > 10f) {
                    activity.savedMatrix.set(activity.matrix);
                    activity.midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    activity.touchMode = 2;
                }
                // lastEvent is recorded even when zoom mode was not entered; during a move it only
                // controls rotation, and only in mode 2.
                activity.lastEvent = new float[4];
                activity.lastEvent[0] = event.getX(0);
                activity.lastEvent[1] = event.getX(1);
                activity.lastEvent[2] = event.getY(0);
                activity.lastEvent[3] = event.getY(1);
                activity.startRotation = angleBetween(event);
                break;
            // Lifting either finger ends the whole gesture, and the remaining finger cannot drag
            // until a new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                activity.touchMode = 0;
                activity.lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (activity.touchMode == 1) {
                    activity.matrix.set(activity.savedMatrix);
                    activity.matrix.postTranslate(event.getX() - activity.startPoint.x, event.getY() - activity.startPoint.y);
                } else if (activity.touchMode == 2 && event.getPointerCount() == 2) {
                    // The scale is the ratio to the starting distance: going from 50 to 100 pixels
                    // gives 2, applied around the midpoint saved when the second finger went down.
                    float newDist = distanceBetween(event);
                    activity.matrix.set(activity.savedMatrix);
                    if (newDist > 10f)
                        activity.matrix.postScale(newDist / activity.oldDistance, newDist / activity.oldDistance, activity.midPoint.x, activity.midPoint.y);
                    if (activity.lastEvent != null) {
                        // The rotation is the change in angle of the line between the two fingers
                        // since they went down, pivoted on the view's centre rather than on the
                        // finger midpoint.
                        float degrees = angleBetween(event) - activity.startRotation;
                        activity.matrix.postRotate(degrees, (imageView.getMeasuredWidth() / 2),
                                (imageView.getMeasuredHeight() / 2));
                    }
                }
                break;
        }
        // The matrix is applied after every event, even when it did not change, and returning true
        // claims the gesture so that later MOVE events keep reaching this listener.
        imageView.setImageMatrix(activity.matrix);
        return true;
    }

    /**
     * Only pointers 0 and 1 are used; both callers reach this only when at least two pointers are
     * down.
     */
    public static float distanceBetween(MotionEvent e) {
        float dx = e.getX(0) - e.getX(1);
        float dy = e.getY(0) - e.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
    /**
     * atan2 of the vector from pointer 1 to pointer 0, in degrees between -180 and 180; for
     * example, dx 30 and dy 40 give about 53.13.
     */
    public static float angleBetween(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(0) - e.getY(1), e.getX(0) - e.getX(1)));
    }
}
