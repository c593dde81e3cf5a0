package com.lannovel.escrow.electronichomepage;

import android.view.View;
import android.widget.TextView;

import com.lannovel.R;

/**
 * A product row of the category list: the product's name.
 */
public class ProductChildViewHolder {
    public final TextView name;

    public ProductChildViewHolder(AllCategoryAdapter adapter, View view) {
        this.name = (TextView) view.findViewById(R.id.txt_product_name);
    }
}
