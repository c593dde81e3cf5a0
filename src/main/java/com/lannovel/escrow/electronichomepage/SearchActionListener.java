package com.lannovel.escrow.electronichomepage;

import android.view.View;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The search box of a category list: action 0 (its clear button) empties the box and shows the
 * whole list again; action 1 (its search button) keeps only the products whose name holds the text
 * typed, their groups opened.
 */
public class SearchActionListener implements View.OnClickListener {
    public final ElectronicsAllCategoryActivity activity;
    public final int action;

    public SearchActionListener(ElectronicsAllCategoryActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // While a search result shows, the list view keeps the whole list as its tag.
        NormalSearchAdapter shown = (NormalSearchAdapter) activity.categoryList.getExpandableListAdapter();
        NormalSearchAdapter whole = activity.categoryList.getTag() instanceof NormalSearchAdapter
                ? (NormalSearchAdapter) activity.categoryList.getTag() : shown;
        if (action == 0) {
            activity.searchInput.setText("");
            activity.categoryList.setAdapter(whole);
            return;
        }
        String text = activity.searchInput.getText().toString().trim().toLowerCase(Locale.ROOT);
        if (text.isEmpty()) {
            return;
        }
        activity.categoryList.setTag(whole);
        ArrayList groups = new ArrayList();
        for (Object group : whole.categories) {
            ProductCategory category = (ProductCategory) group;
            ProductCategory found = new ProductCategory();
            found.categoryName = category.categoryName;
            found.iconUrl = category.iconUrl;
            found.subCategories = new ArrayList();
            for (Object item : category.subCategories) {
                if (((Product) item).name.toLowerCase(Locale.ROOT).contains(text)) {
                    found.subCategories.add(item);
                }
            }
            if (!found.subCategories.isEmpty()) {
                groups.add(found);
            }
        }
        activity.categoryList.setAdapter(new NormalSearchAdapter(groups, whole.productClickListener, true));
    }
}
