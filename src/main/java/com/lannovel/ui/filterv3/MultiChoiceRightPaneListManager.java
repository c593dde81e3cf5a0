/*
 * Builds the multi-select right-pane list from a Gson array of filter items. setItems and
 * setSearchVisible store state. createView then inflates the dialog layout, asks createAdapter for
 * the adapter, adds the optional search box and binds item clicks. Subclasses override
 * createAdapter and bindItemClick to change row order and click handling. The sort strategy is
 * chosen from the filter once, at construction.
 */
package com.lannovel.ui.filterv3;

import jsonutil.ViewInflater;

import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import listeners.AnimationEndListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.old.adapters.FilterMultiItemSelectionDecorator;
import com.lannovel.old.adapters.multiSelectionAdapter;
import com.lannovel.old.models.MultiSelectionData;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MultiChoiceRightPaneListManager implements RightPaneListManager {

    public final AppCompatActivity activity;
    public final FormSession session;
    public final SortStrategy sortStrategy;
    public JsonArray items;
    /**
     * Holds the adapter from the latest createView call; each call replaces it.
     */
    public ArrayAdapter adapter;
    public boolean searchVisible;
    public final JsonObject filter;

    public MultiChoiceRightPaneListManager(final AppCompatActivity activity, final FormSession session, final JsonObject filter) {
        this.activity = activity;
        this.session = session;
        this.filter = filter;
        sortStrategy = SortUtils.createSortStrategy(filter);
    }

    @Override
    public final void setSearchVisible(boolean searchVisible) {
        this.searchVisible = searchVisible;
    }

    /**
     * items must be set first. Each call builds a new view and a new adapter.
     */
    @Override
    public final LinearLayout createView() {
        LinearLayout view = (LinearLayout) LayoutInflater.from(this.activity).inflate(R.layout.material_dialog_multiitem_selection, null);
        ListView listView = view.findViewById(R.id.list);
        listView.setDivider(null);
        // The adapter is created before the search box, so the box is wired to the same adapter
        // that the list shows.
        adapter = createAdapter();
        RightPaneSearchHelper.setupSearchBox(searchVisible, view, adapter);
        listView.setAdapter(adapter);
        // For click handling, selected items are keyed by serverValue, while the adapter's own
        // selected list uses display names.
        HashSet<String> selected = new HashSet<>();
        for (int i = 0; i < items.size(); i++) {
            if (com.google.android.gms.measurement.internal.CommonHelpers.booleanAt(items, i, "selected", false))
                selected.add(JsonHelper.getString(items.get(i).getAsJsonObject(), "serverValue", ""));
        }
        bindItemClick(listView, selected);
        return view;
    }

    /**
     * Keeps the items in their given order, one row each; subclasses apply sortStrategy. A missing
     * displayText or serverValue becomes an empty string, and a missing selected flag counts as
     * false.
     */
    public ArrayAdapter createAdapter() {
        ArrayList<MultiSelectionData> data = new ArrayList<>();
        ArrayList<String> selected = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            MultiSelectionData item = new MultiSelectionData();
            item.dataName = ViewInflater.getStringAt(items, i, "displayText", "");
            item.serverValue = ViewInflater.getStringAt(items, i, "serverValue", "");
            item.isSelected = com.google.android.gms.measurement.internal.CommonHelpers.booleanAt(items, i, "selected", false);
            // count is optional, but when present it must be a whole number; anything else makes
            // Integer.parseInt throw NumberFormatException.
            if (ViewInflater.getStringAt(items, i, "count", null) != null) {
                item.count = Integer.parseInt(JsonHelper.getString(items.get(i).getAsJsonObject(), "count", null));
            }
            if (item.isSelected) {
                selected.add(item.dataName);
            }
            data.add(item);
        }
        multiSelectionAdapter adapter = new multiSelectionAdapter(activity, android.R.layout.select_dialog_item, data, selected);
        adapter.itemLayoutId = R.layout.material_dialog_multiitem_list_item;
        adapter.decorator = new FilterMultiItemSelectionDecorator();
        return adapter;
    }

    @Override
    public final void setItems(final JsonArray items) {
        this.items = items;
    }

    /**
     * Subclasses override this to attach their own listener. The set starts with the serverValue
     * of each selected item.
     */
    public void bindItemClick(ListView listView, final HashSet<String> selected) {
        listView.setOnItemClickListener(new AnimationEndListener(1, this, selected));
    }

}
