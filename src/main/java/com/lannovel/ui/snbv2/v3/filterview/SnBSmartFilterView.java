package com.lannovel.ui.snbv2.v3.filterview;

import android.content.Context;

import com.lannovel.models.postad.FormAttributes;

/**
 * View for displaying filters in v3
 *
 */
public interface SnBSmartFilterView {
    /**
     * Clears any filter views
     */
    void clearFilterViews();

    /**
     * Sets filter data
     * @param parentCatId id of parent category
     * @param catId id of category
     * @param filterData models containing filter data
     */
    void loadFilters(long parentCatId, long catId, FormAttributes filterData);

    /**
     * Lazy inflates the view
     */
    void inflateView();

    /**
     * Sets the visibility of the views
     * @param visibility value
     */
    void setVisibility(int visibility);

    /**
     * Called by applyFilters only while no factory is cached; the result is reused for later
     * rebuilds.
     */
    HorizontalFilterViewFactory createViewFactory(long parentCategoryId, long categoryId, Context context);

    /**
     * Clears the selection in every built filter view; does nothing before any exist.
     */
    void resetFilters();
}
