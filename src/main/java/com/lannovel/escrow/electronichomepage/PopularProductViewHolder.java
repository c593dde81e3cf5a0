package com.lannovel.escrow.electronichomepage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.ui.widget.LannovelImageView;

/**
 * A popular product cell: its name and one image view for the grid mode and one for the list mode
 * (the adapter shows the one of its mode).
 */
public class PopularProductViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final LannovelImageView gridImageView;
    public final LannovelImageView listImageView;

    public PopularProductViewHolder(PopularProductAdapter adapter, View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.txt_product_name);
        this.gridImageView = (LannovelImageView) view.findViewById(R.id.img_product_grid);
        this.listImageView = (LannovelImageView) view.findViewById(R.id.img_product_list);
    }
}
