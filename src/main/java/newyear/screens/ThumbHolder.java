/*
 * Holds one thumbnail row of FrameAdapter, looking up the txtv image view once at creation so that
 * onBindViewHolder can set its resource directly.
 */
package newyear.screens;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.happy.newyear.frames.R;

public final class ThumbHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public ThumbHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.txtv);
    }
}
