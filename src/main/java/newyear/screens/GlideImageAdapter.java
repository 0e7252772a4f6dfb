/*
 * Shows a list of image file paths in a RecyclerView. It inflates newyear_pics_list_item into an
 * ImageItemHolder for each row, and Glide decodes each path into the holder's image view. The
 * constructor replaces the empty default list, so items is exactly the list the caller passed in.
 */
package newyear.screens;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvelia.happy.newyear.frames.R;

import java.util.ArrayList;
import java.util.List;

public final class GlideImageAdapter extends RecyclerView.Adapter {

    public final Context context;
    public List items = new ArrayList<>();

    public GlideImageAdapter(Context c, ArrayList arrayList) {
        this.context = c;
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() { return items.size(); }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.newyear_pics_list_item, parent, false);
        return new ImageItemHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        ImageItemHolder holder = (ImageItemHolder) holder1;
        // The check runs before Glide.with, so a null context fails on the first bind with this
        // explanatory message rather than deeper inside Glide.
        if (context == null)
            throw new NullPointerException("You cannot start a load on a not yet attached View or a " + "Fragment where getActivity() returns null (which usually occurs when getActivity() " + "is called before the Fragment is attached or after the Fragment is destroyed).");
        // Load the image path into the item view as a drawable, with a half-size thumbnail
        // Each item must be a String file path.
        String path = (String) items.get(position);
        // thumbnail(0.5F) first shows a copy at half the target size while the full image loads,
        // and calling into() again on a recycled view replaces its earlier request.
        Glide.with(context).load(path).thumbnail(0.5F).into(holder.imageView);
    }
}
