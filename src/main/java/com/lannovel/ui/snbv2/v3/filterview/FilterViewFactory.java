/*
 * Builds the sort item and the per-field filter items; createFilterView must not return null,
 * because callers call getView on its result.
 */
package com.lannovel.ui.snbv2.v3.filterview;

import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.lannovel.models.ad.SortOptions;

public interface FilterViewFactory {
    SortFilterView createSortView(ViewGroup container, SortOptions sortOptions);
    FilterView createFilterView(BaseSnbSmartFilterView parent, ViewGroup container, JsonElement field);
}
