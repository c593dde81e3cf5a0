package helpers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.ui.widget.LannovelImageView;

/**
 * An image of an ad's image strip and the position it shows.
 */
public class ImageViewHolder extends RecyclerView.ViewHolder {

    public int position;
    public LannovelImageView imageView;

    public ImageViewHolder(View itemView) {
        super(itemView);
    }
}
