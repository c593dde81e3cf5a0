package com.lannovel.escrow.homepage;

import android.view.View;

import com.lannovel.escrow.EscrowHelper;

/** A card of "shop by choice" on the mobiles home page: browses Mobile Phones, counted under the card's label. */
public class ShopByChoiceClickListener implements View.OnClickListener {

    public final ShopByChoiceAdapter adapter;

    public ShopByChoiceClickListener(ShopByChoiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (!(tag instanceof Integer)) {
            return;
        }
        int position = (Integer) tag;
        EscrowHelper.openSubcategoryBrowse(149L, "_shop_by_choice_" + adapter.labels[position], view.getContext());
    }
}
