/*
 * Watches touches on a gallery RecyclerView. When the gesture detector accepts an event over an
 * item, it opens the detail screen at that item's position. The callback's screen field supplies
 * the gallery activity, whose imageList travels with the position. The gallery then finishes.
 * Events over empty space or not accepted by the detector pass through to the RecyclerView.
 */
package newyear.screens;

import android.content.Context;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.happy.newyear.frames.Newyear_Pics_DetailActivity;
import com.dalvelia.happy.newyear.frames.Newyear_Pics_GalleryActivity;
import com.safedk.android.utils.Logger;

import gestures.ItemGestureListener;

/**
 * Touch listener on the gallery RecyclerView. A gesture recognized on an item launches the detail activity for it.
 */
public final class GalleryTouchListener implements RecyclerView.OnItemTouchListener {
    public final ScreenCallback listener;
    public final GestureDetector detector;

    public GalleryTouchListener(Context context, ScreenCallback callback) {
        this.listener = callback;
        // Whether an event counts as an item gesture is decided by this detector and the
        // ItemGestureListener it wraps.
        detector = new GestureDetector(context, new ItemGestureListener(this, 1));
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // A touch between items finds no child, so it is never intercepted.
        View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

        if (child != null &&
                listener != null &&
                detector.onTouchEvent(motionEvent)) {
            // This position becomes the pos extra; tapping the item at position 4 opens the detail
            // screen with pos 4 over the same list.
            int position = recyclerView.getChildPosition(child);

            // The object in listener.screen must be a Newyear_Pics_GalleryActivity, or this cast throws
            // ClassCastException.
            Newyear_Pics_GalleryActivity activity =
                    (Newyear_Pics_GalleryActivity) listener.screen;
            Intent intent = new Intent(activity, Newyear_Pics_DetailActivity.class);

            intent.putStringArrayListExtra("data", activity.imageList);
            intent.putExtra("pos", position);
            startActivitySafely(activity, intent);

            activity.finish();
            // Returning true consumes the event, so the RecyclerView does not also act on it.
            return true;
        }

        return false;
    }

    /**
     * Left empty because the launch happens during interception; no later events are claimed.
     */
    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public static void startActivitySafely(Context ctx, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            ctx.startActivity(intent);
        }
    }
}
