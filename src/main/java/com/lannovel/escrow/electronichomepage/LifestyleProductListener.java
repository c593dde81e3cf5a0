package com.lannovel.escrow.electronichomepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lannovel.LannovelApplication;
import com.lannovel.old.models.Category;
import com.lannovel.old.utils.StaticHelper;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

/**
 * A product of a lifestyle category list: searches its keyword in its subcategory.
 */
public class LifestyleProductListener implements View.OnClickListener {
    public final ElectronicsAllCategoryActivity activity;

    public LifestyleProductListener(ElectronicsAllCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Product product = (Product) view.getTag();
        long subCategoryId = product.subCategoryId;
        Bundle bundle = StaticHelper.createBundle(activity, "browse", null);
        bundle.putString("filter", "1");
        bundle.putInt("srchtype", 0);
        bundle.putString("adType", "offer");
        bundle.putLong("catid_gId", subCategoryId);
        bundle.putLong("catId", Category.getMetaCategoryFromSubCat(activity, subCategoryId));
        com.google.android.gms.measurement.internal.CommonHelpers.putAppendedString(new StringBuilder().append(subCategoryId).append("-"),
                LannovelApplication.session._lCityId, bundle, "catid");
        bundle.putString("adListHeader", product.name);
        Intent intent = SearchAndBrowseActivity.createSearchV3Intent(activity);
        intent.putExtra("params", bundle);
        intent.putExtra("self", false);
        intent.putExtra("subcatid", subCategoryId);
        intent.putExtra("subcat", subCategoryId);
        intent.putExtra("from", "search");
        intent.putExtra("searchword", product.keyword);
        activity.startActivity(intent);
    }
}
