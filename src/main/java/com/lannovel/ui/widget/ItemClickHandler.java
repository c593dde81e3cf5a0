package com.lannovel.ui.widget;

import android.view.View;

/**
 * A tap on an item label of a PriceMeterLayout: the item at its adapter position becomes the
 * selected one, then the layout's listener hears of the tap.
 */
public class ItemClickHandler implements View.OnClickListener {

    public final PriceMeterLayout layout;
    public final int position;

    public ItemClickHandler(PriceMeterLayout layout, int position) {
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        layout.setSelected(position);
        if (layout.itemClickListener != null) {
            layout.itemClickListener.onItemClick(view, position);
        }
    }
}
