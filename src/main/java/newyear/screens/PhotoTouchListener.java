package newyear.screens;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dalvelia.happy.newyear.frames.Newyear_Pics_Activity;

/**
 * Drives drag, pinch-zoom and two-finger rotation of the photo. Each move rebuilds the activity's
 * shared matrix from a snapshot instead of adding small changes.
 */
public final class PhotoTouchListener implements View.OnTouchListener {
    public final Newyear_Pics_Activity activity;
    public PhotoTouchListener(Newyear_Pics_Activity activity) { this.activity = activity; }

    // Touch modes: 0 = none, 1 = drag, 2 = zoom and rotate
    @Override public final boolean onTouch(View v, MotionEvent event) {
        ImageView imageView = (ImageView) v;
        // Masking removes the pointer index bits, so a second finger reports ACTION_POINTER_DOWN
        // instead of an indexed code.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        Newyear_Pics_Activity ctx = activity;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Snapshot so that every MOVE applies the total offset from the press point to the
                // same base matrix.
                ctx.savedMatrix.set(ctx.matrix);
                ctx.startPoint.set(event.getX(), event.getY());
                ctx.touchMode = 1;
                ctx.lastEvent = null;
                break;
            case MotionEvent.ACTION_UP:
                ctx.touchMode = 0;
                ctx.lastEvent = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                ctx.oldDistance = distanceBetween(event);
                // Below 10 px the fingers are too close for a stable scale ratio, so zoom mode is
                // not entered. The old distance is still stored.
                if (ctx.oldDistance > 10f) {
                    ctx.savedMatrix.set(ctx.matrix);
                    ctx.midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    ctx.touchMode = 2;
                }
                // A non-null lastEvent is what enables rotation in MOVE. Every up and the next
                // press clear it.
                ctx.lastEvent = new float[4];
                ctx.lastEvent[0] = event.getX(0);
                ctx.lastEvent[1] = event.getX(1);
                ctx.lastEvent[2] = event.getY(0);
                ctx.lastEvent[3] = event.getY(1);
                ctx.startRotation = angleBetween(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                ctx.touchMode = 0;
                ctx.lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ctx.touchMode == 1) {
                    ctx.matrix.set(ctx.savedMatrix);
                    ctx.matrix.postTranslate(event.getX() - ctx.startPoint.x, event.getY() - ctx.startPoint.y);
                } else if (ctx.touchMode == 2 && event.getPointerCount() == 2) {
                    float newDist = distanceBetween(event);
                    ctx.matrix.set(ctx.savedMatrix);
                    if (newDist > 10f)
                        ctx.matrix.postScale(newDist / ctx.oldDistance, newDist / ctx.oldDistance, ctx.midPoint.x, ctx.midPoint.y);
                    if (ctx.lastEvent != null) {
                        // Rotation is about the view centre, not the finger midpoint. For example,
                        // a start of 30° and a current 75° rotate by 45°.
                        float degrees = angleBetween(event) - ctx.startRotation;
                        ctx.matrix.postRotate(degrees, (imageView.getMeasuredWidth() / 2),
                                (imageView.getMeasuredHeight() / 2));
                    }
                }
                break;
        }
        // Applied on every event, including up, so the last computed matrix stays on screen.
        imageView.setImageMatrix(ctx.matrix);
        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }

    /**
     * Straight-line distance between pointers 0 and 1. The caller must make sure both exist.
     */
    public static float distanceBetween(MotionEvent e) {
        float dx = e.getX(0) - e.getX(1);
        float dy = e.getY(0) - e.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
    /**
     * Angle from pointer 1 to pointer 0, in degrees from -180 to 180.
     */
    public static float angleBetween(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(0) - e.getY(1), e.getX(0) - e.getX(1)));
    }
}
