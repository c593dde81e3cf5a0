package com.lannovel.escrow.electronichomepage;

import android.view.View;

import com.lannovel.escrow.EscrowHelper;

/**
 * A product of an electronics category list: browses its subcategory filtered to its brand.
 */
public class ElectronicsProductListener implements View.OnClickListener {
    public final ElectronicsAllCategoryActivity activity;

    public ElectronicsProductListener(ElectronicsAllCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Product product = (Product) view.getTag();
        EscrowHelper.openBrowseCategory(activity, "_electronics_" + product.keyword, "Brand_name", product.value, product.subCategoryId);
    }
}
