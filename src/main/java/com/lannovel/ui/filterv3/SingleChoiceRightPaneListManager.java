/*
 * Builds a single-select right-pane list from a Gson array of filter items. setItems and
 * setSearchVisible must be called before createView, which does all the work in one pass. It makes
 * one row per item, sorts all rows with the filter's strategy, and wires the search box and click
 * listener to the same adapter. Unlike the multi-choice managers, it does not move selected items
 * ahead of the rest.
 */
package com.lannovel.ui.filterv3;

import jsonutil.ViewInflater;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import listeners.AnimationEndListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.old.adapters.FilterSingleItemSelectionDecorator;
import com.lannovel.old.adapters.multiSelectionAdapter;
import com.lannovel.old.models.MultiSelectionData;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class SingleChoiceRightPaneListManager implements RightPaneListManager {
    public final AppCompatActivity activity;
    public final FormSession session;
    public final SortStrategy sortStrategy;
    public JsonArray items;
    public boolean searchVisible;
    public final JsonObject filter;

    public SingleChoiceRightPaneListManager(final AppCompatActivity activity, final FormSession session, final JsonObject filter) {
        this.activity = activity;
        this.session = session;
        this.filter = filter;
        sortStrategy = SortUtils.createSortStrategy(filter);
    }

    @Override
    public final void setSearchVisible(boolean searchVisible) {
        this.searchVisible = searchVisible;
    }

    @Override
    public final LinearLayout createView() {
        LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.material_dialog_multiitem_selection, null);
        ListView listView = view.findViewById(R.id.list);
        listView.setDivider(null);

        ArrayList<MultiSelectionData> data = new ArrayList<>();
        ArrayList<String> selected = new ArrayList<>();
        // A missing displayText or serverValue becomes an empty string, and a missing selected
        // flag counts as false. A count that is present must parse as a whole number.
        for (int i = 0; i < items.size(); i++) {
            MultiSelectionData item = new MultiSelectionData();
            item.dataName = ViewInflater.getStringAt(items, i, "displayText", "");
            item.serverValue = ViewInflater.getStringAt(items, i, "serverValue", "");
            item.isSelected = com.google.android.gms.measurement.internal.CommonHelpers.booleanAt(items, i, "selected", false);
            if (ViewInflater.getStringAt(items, i, "count", null) != null) {
                item.count = Integer.parseInt(JsonHelper.getString(items.get(i).getAsJsonObject(), "count", null));
            }
            if (item.isSelected) {
                selected.add(item.dataName);
            }
            data.add(item);
        }

        // Selected rows are sorted together with the rest, so a chosen item keeps its sorted
        // place.
        sortStrategy.sort(data);
        // The base layout and itemLayoutId both use the spinner drop-down layout, and the
        // single-item decorator takes the place of the multi-item one.
        multiSelectionAdapter adapter = new multiSelectionAdapter(activity, android.R.layout.simple_spinner_dropdown_item, data, selected);
        adapter.itemLayoutId = R.layout.simple_spinner_dropdown_item;
        adapter.decorator = new FilterSingleItemSelectionDecorator();

        RightPaneSearchHelper.setupSearchBox(searchVisible, view, adapter);
        listView.setAdapter(adapter);

        // The listener receives the adapter itself rather than a set of selected serverValues.
        listView.setOnItemClickListener(new AnimationEndListener(3, this, adapter));

        return view;
    }

    @Override
    public final void setItems(final JsonArray items) {
        this.items = items;
    }
}
