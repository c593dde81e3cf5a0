/*
 * Quick filter state for the top-level category step. It reads the session's "Category" attribute,
 * offers its values as chips, and makes the tapped value the only selection. loadData fetches the
 * list through a server-based filter list manager, whose count callback comes from the hosting
 * activity's ad list fetcher. getSynchronousData builds the same choices at once from the
 * session's JSON. When the session has no Category attribute, loadData does nothing and
 * getSynchronousData returns an empty list.
 */
package com.lannovel.ui.filterv3.adsnearyou.quickfilter;

import helpers.ViewInflater;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.old.models.MultiSelectionData;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.filterv3.base.BaseServerBasedCountFilterListFactory;
import com.lannovel.ui.filterv3.base.BaseServerBasedFilterListManager;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.snbv2.SnBActivityInterface;

import java.util.ArrayList;
import java.util.List;

public class CatState implements QuickFilterState {
    /**
     * This must be the hosting SnBActivityInterface, because loadData casts it to reach the count
     * server callback.
     */
    public Context context;
    public FormSession session;

    @Override
    public void loadData(ContainerClickListener listener) {
        FormSession session = this.session;

        if (ViewInflater.hasAttribute(session, "Category")) {
            JsonObject category = (JsonObject) ViewInflater.getAttribute(session, "Category");
            JsonArray categories = JsonHelper.getJsonArray(category, "values");
            // The list manager gets both the Category attribute and its values array, and load
            // receives a CategoryLoadCallback that wraps the listener.
            new BaseServerBasedFilterListManager.Builder(new BaseServerBasedCountFilterListFactory(session, context, category))
                    .setCountServerCallback(((SnBActivityInterface) context).getAdListFetcher().getCountServerCallback())
                    .setCategories(categories)
                    .build()
                    .load(new CategoryLoadCallback(listener));
        }
    }

    @Override
    public void setupView(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.filtered_list);
        // Only the left padding changes, to 10 dp converted to pixels; the other three sides keep
        // their current values.
        recyclerView.setPadding(UserUtils.dpToPx(10), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
        ((LinearLayout) ViewInflater.findView(R.id.subtext, 8, R.id.breadcrum_container, view)).setVisibility(View.GONE);
    }

    @Override
    public void onItemSelected(MultiSelectionData selectedItem) {
        // Single choice: the old value is cleared before the new one is set, so only the tapped
        // category stays selected. This assumes the session has a Category attribute.
        JsonObject category = (JsonObject) ViewInflater.getAttribute(session, "Category");
        JsonHelper.clearValue(category);
        JsonHelper.setValue(category, selectedItem.serverValue);
        GATracker.trackEvent("mainapp", "mainapp_nearby", "_quickfilter_category_click");
    }

    @Override
    public List getSynchronousData() {
        ArrayList dataSet = new ArrayList();
        FormSession session = this.session;

        if (ViewInflater.hasAttribute(session, "Category")) {
            JsonObject category = (JsonObject) ViewInflater.getAttribute(session, "Category");
            JsonArray categories = JsonHelper.getJsonArray(category, "values");

            // Entries that are not JSON objects are skipped. A missing displayText or serverValue
            // becomes an empty string, and a missing selected flag counts as not selected.
            for (JsonElement categoryNode : categories) {
                if (categoryNode instanceof JsonObject) {
                    JsonObject categoryObject = (JsonObject) categoryNode;
                    MultiSelectionData selectionData = new MultiSelectionData();
                    selectionData.dataName = JsonHelper.getString(categoryObject, "displayText", "");
                    selectionData.serverValue = JsonHelper.getString(categoryObject, "serverValue", "");
                    selectionData.isSelected = JsonHelper.getBoolean(categoryObject, "selected", false);
                    dataSet.add(selectionData);
                }
            }
        }
        return dataSet;
    }

    /**
     * Category chips ignore the tab flag.
     */
    @Override
    public void setFlag(int flagTabView) {
    }
}
