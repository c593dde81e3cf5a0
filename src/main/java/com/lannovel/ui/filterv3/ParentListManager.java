/*
 * Builds a multi-select list with the selected items moved to the top. Each item becomes one row.
 * Selected rows are sorted among themselves, unselected rows the same way, and the two groups are
 * then joined. The adapter also gets the display names of the selected items.
 */
package com.lannovel.ui.filterv3;

import jsonutil.ViewInflater;

import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.old.adapters.FilterMultiItemSelectionDecorator;
import com.lannovel.old.adapters.multiSelectionAdapter;
import com.lannovel.old.models.MultiSelectionData;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class ParentListManager extends MultiChoiceRightPaneListManager {

    public ParentListManager(final AppCompatActivity activity, final FormSession session, final JsonObject filter) {
        super(activity, session, filter);
    }

    @Override
    public final ArrayAdapter createAdapter() {
        ArrayList<MultiSelectionData> data = new ArrayList<>();
        List<MultiSelectionData> unselected = new ArrayList<>();
        ArrayList<String> selected = new ArrayList<>();
        // A count that is present must be a whole number, or Integer.parseInt throws
        // NumberFormatException.
        for (int i = 0; i < items.size(); i++) {
            MultiSelectionData item = new MultiSelectionData();
            item.dataName = ViewInflater.getStringAt(items, i, "displayText", "");
            item.serverValue = ViewInflater.getStringAt(items, i, "serverValue", "");
            item.isSelected = com.google.android.gms.measurement.internal.CommonHelpers.booleanAt(items, i, "selected", false);
            if (ViewInflater.getStringAt(items, i, "count", null) != null) {
                item.count = Integer.parseInt(JsonHelper.getString(items.get(i).getAsJsonObject(), "count", null));
            }
            if (com.google.android.gms.measurement.internal.CommonHelpers.booleanAt(items, i, "selected", false)) {
                data.add(item);
                selected.add(item.dataName);
            } else {
                unselected.add(item);
            }
        }
        // Sorting the two groups separately keeps every selected row above every unselected one.
        // Example with alphabetical order: B selected and A, C not gives B, A, C.
        sortStrategy.sort(data);
        sortStrategy.sort(unselected);
        data.addAll(unselected);
        multiSelectionAdapter adapter = new multiSelectionAdapter(activity, android.R.layout.select_dialog_item, data, selected);
        adapter.itemLayoutId = R.layout.material_dialog_multiitem_list_item;
        adapter.decorator = new FilterMultiItemSelectionDecorator();
        return adapter;
    }
}
