/*
 * Holds one row of GlideImageAdapter, looking up its item_img image view once when the row is
 * created so that each bind can reuse it.
 */
package newyear.screens;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvelia.happy.newyear.frames.R;

public final class ImageItemHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public ImageItemHolder(View itemView) {
        super(itemView);
        this.imageView = itemView.findViewById(R.id.item_img);
    }
}
