package carsearch;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.ui.widget.LannovelImageView;

/**
 * A card of the popular (assured) carousel: brand and model, model, ad count and brand image.
 */
public class BikeAssuredViewHolder extends RecyclerView.ViewHolder {

    public TextView brandNameView;
    public TextView modelNameView;
    public TextView adsCountView;
    public LannovelImageView brandImageView;
    public View container;

    public BikeAssuredViewHolder(View itemView) {
        super(itemView);
    }
}
