/*
 * Inflates horizontal filter items from one shared layout: one item for the sort options and one
 * per choice-type field, each drawn once before it is returned. Adding the widget to the container
 * is left to the caller.
 */
package com.lannovel.ui.snbv2.v3.filterview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.models.ad.SortOptions;
import com.lannovel.ui.postadv2.base.JsonHelper;

public class HorizontalFilterViewFactory implements FilterViewFactory {

    public final Context context;

    public HorizontalFilterViewFactory(Context context) {
        this.context = context;
    }

    @Override
    public final SortFilterView createSortView(ViewGroup container, SortOptions sortOptions) {
        View view = LayoutInflater.from(context).inflate(R.layout.filter_menu_item_horizontal_v3, container, false);
        FilterViewHolder viewHolder = new FilterViewHolder(view);
        SortFilterView filterView = new SortFilterView();
        // sortOptions must not be null, because updateView reads it as soon as the holder is set.
        filterView.sortOptions = sortOptions;
        filterView.holder = viewHolder;
        filterView.updateView();
        return filterView;
    }

    @Override
    public final FilterView createFilterView(BaseSnbSmartFilterView parent, ViewGroup container, JsonElement field) {
        JsonObject fieldObj = field.getAsJsonObject();
        String id = JsonHelper.getString(fieldObj, "identifier", "");
        String type = JsonHelper.getString(fieldObj, "type", "");
        // Only fields with a non-empty identifier and one of these choice types get a widget.
        // Every other field gets a FilterView with a null holder, which has no view but still
        // keeps its data for the parent's map.
        if (!TextUtils.isEmpty(id)) {
            switch (type) {
                // one liners
                case "RadioVertical":
                case "RadioHorizontal":
                case "RadioDialog":
                case "CheckboxVertical":
                case "CheckboxHorizontal":
                case "CheckboxDialog":
                case "ToggleButton":
                case "CitySelector":
                case "CourseDisciplineSelector": {
                    View view = LayoutInflater.from(context).inflate(R.layout.filter_menu_item_horizontal_v3, container, false);
                    FilterViewHolder viewHolder = new FilterViewHolder(view);
                    FilterView menuItem = new FilterView(parent, fieldObj, viewHolder);
                    // This first draw happens before the parent's filterViews includes this item.
                    menuItem.updateView();
                    return menuItem;
                }
            }
        }
        return new FilterView(parent, fieldObj, null);
    }
}
