/*
 * Picks a display name for the current selection by trying sources in a fixed order and returning
 * the first one that yields a name, ending with "All Categories".
 */
package com.lannovel.ui.snbv2.catchooser;

import android.os.Bundle;
import android.text.TextUtils;

import com.lannovel.LannovelApplication;
import com.lannovel.old.models.Category;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.CategoryDetectionHelper;

public class SelectorNameProvider {

    /**
     * The order is: selected child name, selected group name, detected category, browse category
     * id, then title category name. Empty strings count as missing at each bundle step.
     */
    public static String getSelectorName(final Bundle bundle, final AdResponse adResponse) {
        if (!TextUtils.isEmpty(bundle.getString("key_selected_child_name"))) {
            return bundle.getString("key_selected_child_name");
        }
        if (!TextUtils.isEmpty(bundle.getString("key_selected_group_name"))) {
            return bundle.getString("key_selected_group_name");
        }

        CategoryDetectionHelper _helper = CategoryDetectionHelper.INSTANCE;
        if (_helper.isCategoryDetected(adResponse)) {
            CategoryDetectionHelper.CatDetectionData detectionData = _helper.getCatDetectionData(adResponse);
            // Prefers the sub-category; with subCategoryId 0, for example, the meta category id is
            // looked up instead.
            long id = detectionData.subCategoryId > 0 ? detectionData.subCategoryId : detectionData.metaCategoryId;
            return Category.getCategoryNameByGid(LannovelApplication.context, id);
        }

        if (_helper.isBrowseCase(adResponse)) {
            // The ad response's category id must parse as a decimal long, or parseLong throws.
            return Category.getCategoryNameByGid(LannovelApplication.context, Long.parseLong(adResponse.getCatId()));
        }

        if (!TextUtils.isEmpty(bundle.getString("key_title_category_name"))) {
            return bundle.getString("key_title_category_name");
        }

        return "All Categories";
    }
}
