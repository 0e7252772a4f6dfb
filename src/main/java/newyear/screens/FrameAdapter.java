/*
 * Supplies a horizontal RecyclerView of frame thumbnails for Newyear_Pics_Activity. Each item is a
 * drawable resource id, shown in a ThumbHolder inflated from newyear_pics_horizontalrecycler.
 */
package newyear.screens;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.happy.newyear.frames.Newyear_Pics_Activity;
import com.dalvelia.happy.newyear.frames.R;

import java.util.ArrayList;
import java.util.List;

public final class FrameAdapter extends RecyclerView.Adapter {

    public final Newyear_Pics_Activity activity;
    /**
     * A raw list of Integer resource ids; onBindViewHolder casts each entry, so an entry of any
     * other type throws ClassCastException.
     */
    public final List frames;

    public FrameAdapter(Newyear_Pics_Activity a, ArrayList arrayList) {
        this.activity = a;
        this.frames = arrayList;
    }

    @Override
    public final int getItemCount() { return frames.size(); }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ThumbHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.newyear_pics_horizontalrecycler, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ThumbHolder holder = (ThumbHolder) viewHolder;
        holder.imageView.setImageResource((Integer) frames.get(i));
        // A new FrameClickListener holding the adapter and this item's index is attached on every
        // bind, so a recycled view gets a listener for its current index.
        holder.imageView.setOnClickListener(new FrameClickListener(this, i, 1));
    }
}
