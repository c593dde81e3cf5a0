package helpers;

import android.view.View;

import com.lannovel.cars.vapV2.vapsections.CarsVapImageAdapter;

/**
 * A tap on an image of an ad's image strip: the adapter's listener hears the image's position
 * (its holder is the view's tag 2131298302).
 */
public class ImageClickListener implements View.OnClickListener {

    public final CarsVapImageAdapter adapter;

    public ImageClickListener(CarsVapImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Object holder = v.getTag(2131298302);
        if (holder instanceof ImageViewHolder && adapter.itemClickListener != null) {
            adapter.itemClickListener.onImageClick(((ImageViewHolder) holder).position);
        }
    }
}
