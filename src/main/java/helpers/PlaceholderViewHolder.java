package helpers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.cars.vapV2.vapsections.CarsVapImageAdapter;

/**
 * The "more" tile of an ad's image strip; a tap opens the images at its position.
 */
public class PlaceholderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final CarsVapImageAdapter adapter;
    public final View view;
    public int position;

    public PlaceholderViewHolder(CarsVapImageAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.view = view;
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onImageClick(position);
        }
    }
}
