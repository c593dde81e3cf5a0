/*
 * Picks a display label for a category by trying a fixed label for two ids, then the category
 * name, then the sub-category name, and finally a tracker default.
 */
package com.lannovel.ui.snbv3;

import android.text.TextUtils;

import com.lannovel.old.models.Category;
import com.lannovel.old.models.Data;
import com.lannovel.old.utils.GATracker;

/**
 * Helper class for search and browse activity.
 */
public class SnBFilterHelper {
    public static String getCategoryLabel(long categoryId, long subCatId) {
        String snbLabel = null;
        if(categoryId!=0){
            // For any other non-zero id the category name is used; an empty name leaves the label
            // null.
            if (categoryId == 194002 || categoryId == 31102) {
                snbLabel = "Study Abroad";
            } else {
                Data category = Category.getCategory(null, categoryId);
                if (!TextUtils.isEmpty(category.name)) {
                    snbLabel = category.name;
                }
            }
        }

        // Reached when categoryId is 0 or gave no name; a sub-category id of 0 skips straight to
        // the default.
        if (TextUtils.isEmpty(snbLabel) && subCatId != 0) {
            com.lannovel.old.models.getAllCategories.Category subCat = Category.getSubCategory(subCatId);
            if (subCat != null && !TextUtils.isEmpty(subCat.getName())) {
                snbLabel = subCat.getName();
            }
        }

        if(TextUtils.isEmpty(snbLabel)){
            snbLabel = GATracker.getDefaultLabel(2);
        }

        return snbLabel;
    }




}
