/*
 * Quick filter state for the sub category step, which depends on the categories already chosen. It
 * maps the selected Category values through the SubCategory attribute's depends.mapping to a set
 * of allowed sub categories. It drops any selected sub category outside that set and offers only
 * the allowed ones as multi-select chips. loadData and getSynchronousData both recompute
 * selectedValues and prune the SubCategory selection. Until one of them runs, selectedValues is
 * null and onItemSelected treats every sub category as allowed. setupView shows a breadcrumb with
 * the chosen category's display value.
 */
package com.lannovel.ui.filterv3.adsnearyou.quickfilter;

import helpers.ViewInflater;
import runnables.LayoutRunnable;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.old.models.MultiSelectionData;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.filterv3.base.BaseServerBasedCountFilterListFactory;
import com.lannovel.ui.filterv3.base.BaseServerBasedFilterListManager;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.snbv2.SnBActivityInterface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class SubcatState implements QuickFilterState {
    public int flag;
    /**
     * This must be the hosting SnBActivityInterface, because loadData casts it to reach the count
     * server callback.
     */
    public Context context;
    public FormSession session;

    // sub category values that belong to the selected categories
    public HashSet selectedValues;

    @Override
    public void loadData(ContainerClickListener listener) {

        FormSession session = this.session;

        if (ViewInflater.hasAttribute(session, "Category") &&
                ViewInflater.hasAttribute(session, "SubCategory")) {
            JsonObject category = (JsonObject) ViewInflater.getAttribute(session, "Category");
            JsonObject subCategory = (JsonObject) ViewInflater.getAttribute(session, "SubCategory");
            // The mapping is an object keyed by category server value, and each entry is an array
            // of sub category server values.
            JsonObject mapping = JsonHelper.getJsonObject(JsonHelper.getJsonObject(subCategory, "depends"), "mapping");
            // For example, with Category values {a, b} and mapping {a: [x, y], b: [z], c: [w]},
            // selectedValues becomes {x, y, z}.
            selectedValues = getDependentValues(new HashSet(JsonHelper.getValues(category)), mapping);
            final HashSet dependentItems = new HashSet(JsonHelper.getValues(subCategory));
            // Continuing the example, if SubCategory held {x, w}, only x survives, so choices left
            // over from a category that is no longer selected are dropped.
            dependentItems.retainAll(selectedValues);
            // The pruned set is written back before the list is loaded, so the list is built from
            // the pruned selection.
            JsonHelper.setMultipleValues(subCategory, dependentItems, true);
            JsonArray categories = JsonHelper.getJsonArray(subCategory, "values");

            new BaseServerBasedFilterListManager.Builder(new BaseServerBasedCountFilterListFactory(session, context, subCategory))
                    .setCountServerCallback(((SnBActivityInterface) context).getAdListFetcher().getCountServerCallback())
                    .setCategories(categories)
                    .build()
                    .load(new IdentifierClickListener(this, listener));
        }

    }

    /**
     * Returns the union of the mapping arrays for each category key. Keys with no entry in mapping
     * add nothing, duplicates collapse in the set, and an empty category set gives an empty
     * result. Each category must be a String, and each array element is read as a string.
     */
    public static HashSet getDependentValues(HashSet categories, JsonObject mapping) {
        HashSet result = new HashSet();
        Iterator iter = categories.iterator();

        while (iter.hasNext()) {
            JsonArray jsonArray;
            String current = (String) iter.next();

            // getAsJsonArray returns null when the key is absent, and that category is then
            // skipped.
            if ((jsonArray = mapping.getAsJsonArray(current)) != null) {
                for (JsonElement jsonElement : jsonArray) {
                    result.add(jsonElement.getAsString());
                }
            }
        }
        return result;
    }

    @Override
    public void setupView(View view) {
        // CatState hides this container; the sub category step shows it.
        LinearLayout breadcrum = (LinearLayout) ViewInflater.findView(R.id.subtext, 0, R.id.breadcrum_container, view);
        breadcrum.setVisibility(View.VISIBLE);
        TextView category = (TextView) breadcrum.findViewById(R.id.breadcrum_text);
        JsonObject categoryAttribute = (JsonObject) ViewInflater.getAttribute(session, "Category");
        // Shows the chosen category's display value, or an empty string when the session has no
        // Category attribute.
        category.setText(categoryAttribute != null ? JsonHelper.getDisplayValue(categoryAttribute) : "");
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.filtered_list);
        // The layout step is posted to the breadcrumb's queue instead of running now, so it runs
        // on a later pass of the UI thread, after the visibility change above.
        breadcrum.post(new LayoutRunnable(this, recyclerView, breadcrum, 3));
    }

    @Override
    public void onItemSelected(MultiSelectionData selectedItem) {
        // The current selection is rebuilt from the JSON instead of from chip state. Each value
        // marked selected is kept, provided it is still allowed whenever selectedValues is known.
        JsonObject subCategory = (JsonObject) ViewInflater.getAttribute(session, "SubCategory");
        HashSet dependentItems = new HashSet();
        JsonArray values = JsonHelper.getJsonArray(subCategory, "values");

        for (int i = 0; i < values.size(); i++) {
            // When selectedValues is null, every entry passes this check; otherwise only entries
            // whose serverValue is in the allowed set pass. The selected flag defaults to false.
            if ((selectedValues == null ||
                    selectedValues.contains(JsonHelper.getString(values.get(i).getAsJsonObject(), "serverValue", ""))) &&
                    com.google.android.gms.measurement.internal.CommonHelpers.booleanAt(values, i, "selected", false)) {
                dependentItems.add(JsonHelper.getString(values.get(i).getAsJsonObject(), "serverValue", ""));
            }
        }

        // Toggle, which also keeps the chip's own flag in step with the JSON. For example, with x
        // selected, tapping x gives {} and tapping y gives {x, y}.
        if (selectedItem.isSelected) {
            selectedItem.isSelected = false;
            dependentItems.remove(selectedItem.serverValue);
        } else {
            selectedItem.isSelected = true;
            dependentItems.add(selectedItem.serverValue);
        }

        // The whole set replaces the SubCategory values, so several sub categories can stay
        // selected at once.
        JsonHelper.setMultipleValues(subCategory, dependentItems, true);
        GATracker.trackEvent("mainapp", "mainapp_nearby", "_quickfilter_subcat_click");
    }

    @Override
    public List getSynchronousData() {
        ArrayList dataSet = new ArrayList();
        FormSession session = this.session;

        if (ViewInflater.hasAttribute(session, "Category") &&
                ViewInflater.hasAttribute(session, "SubCategory")) {
            JsonObject category = (JsonObject) ViewInflater.getAttribute(session, "Category");
            JsonObject subCategory = (JsonObject) ViewInflater.getAttribute(session, "SubCategory");
            JsonObject mapping = JsonHelper.getJsonObject(JsonHelper.getJsonObject(subCategory, "depends"), "mapping");
            // Same recomputation and pruning as in loadData, so this call also changes the
            // session's SubCategory selection.
            selectedValues = getDependentValues(new HashSet(JsonHelper.getValues(category)), mapping);
            final HashSet dependentItems = new HashSet(JsonHelper.getValues(subCategory));
            dependentItems.retainAll(selectedValues);
            JsonHelper.setMultipleValues(subCategory, dependentItems, true);
            JsonArray categories = JsonHelper.getJsonArray(subCategory, "values");

            for (JsonElement categoryNode : categories) {
                if (categoryNode instanceof JsonObject) {
                    JsonObject categoryObject = (JsonObject) categoryNode;
                    // Only sub categories allowed by the chosen categories become chips, so with
                    // no category selected the returned list is empty.
                    if (selectedValues != null &&
                            selectedValues.contains(JsonHelper.getString(categoryObject, "serverValue", ""))) {
                        MultiSelectionData selectionData = new MultiSelectionData();
                        selectionData.dataName = JsonHelper.getString(categoryObject, "displayText", "");
                        selectionData.serverValue = JsonHelper.getString(categoryObject, "serverValue", "");
                        selectionData.isSelected = JsonHelper.getBoolean(categoryObject, "selected", false);
                        dataSet.add(selectionData);
                    }
                }
            }
        }
        return dataSet;
    }

    @Override
    public void setFlag(int flagTabView) {
        // Kept in flag; CatState ignores the same call.
        this.flag = flagTabView;
    }
}
