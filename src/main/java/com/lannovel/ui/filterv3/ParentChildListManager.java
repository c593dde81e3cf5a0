/*
 * Builds a grouped multi-select list. Selected items come first, then one group per parent: a
 * header row followed by that parent's unselected children. The children come from the filter's
 * depends.mapping object, keyed by the parent's serverValue, and are looked up in items.
 * loadParentItems must run before createView; otherwise parentItems stays null and only the
 * selected group is shown. The type field marks each row kind: 0 is a parent header, 1 an item, 2
 * a separator with an empty serverValue.
 */
package com.lannovel.ui.filterv3;

import jsonutil.ViewInflater;

import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import listeners.AnimationEndListener;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lannovel.old.adapters.FilterMultiItemSelectionDecorator;
import com.lannovel.old.adapters.ParentChildAdapter;
import com.lannovel.old.models.FilterListItem;
import com.lannovel.old.models.ParentChildItem;
import com.lannovel.ui.filterv3.base.AlphabeticalSortStrategy;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ParentChildListManager extends MultiChoiceRightPaneListManager {
    /**
     * Parent entries in alphabetical order, set by loadParentItems; null until it runs.
     */
    public List parentItems;

    public ParentChildListManager(final AppCompatActivity activity, final FormSession session, final JsonObject filter) {
        super(activity, session, filter);
    }

    @Override
    public final ArrayAdapter createAdapter() {
        List<ParentChildItem> data = new ArrayList<>();
        // Only selected items enter the top group here. An unselected item shows up only under a
        // parent whose mapping lists it.
        for (int i = 0; i < items.size(); i++) {
            if (com.google.android.gms.measurement.internal.CommonHelpers.booleanAt(items, i, "selected", false)) {
                ParentChildItem childItem = new ParentChildItem();
                childItem.displayText = ViewInflater.getStringAt(items, i, "displayText", "");
                childItem.serverValue = ViewInflater.getStringAt(items, i, "serverValue", "");
                childItem.selected = com.google.android.gms.measurement.internal.CommonHelpers.booleanAt(items, i, "selected", false);
                childItem.type = 1;
                if (ViewInflater.getStringAt(items, i, "count", null) != null) {
                    childItem.count = ViewInflater.getStringAt(items, i, "count", null);
                }
                data.add(childItem);
            }
        }
        // The top group is ordered by the filter's own strategy and is closed by a separator when
        // it holds any rows.
        sortStrategy.sort(data);
        if(!data.isEmpty()) {
            ParentChildItem childItem = new ParentChildItem();
            childItem.type = 2;
            childItem.serverValue = "";
            data.add(childItem);
        }

        JsonObject depends = JsonHelper.getJsonObject(filter, "depends");
        JsonObject mapping = JsonHelper.getJsonObject(depends, "mapping");
        if (parentItems != null) {
            // selectedEnd marks where the parent groups start, so the first non-empty group skips
            // its leading separator. Example with alphabetical order: X is selected, and parents
            // P1, P2 and P3 map to [a, b], [] and [c]. The result is X, separator, P1, a, b,
            // separator, P3, c.
            int selectedEnd = data.size();
            for (Object item : parentItems) {
                FilterListItem parent = (FilterListItem) item;
                ParentChildItem parentItem = new ParentChildItem();
                parentItem.displayText = parent.displayText;
                parentItem.serverValue = parent.serverValue;
                parentItem.type = 0;
                // When the mapping gives no array for this parent, pItems is null and the parent
                // gets no children.
                JsonArray pItems = JsonHelper.getJsonArray(mapping, parent.serverValue);
                JsonArray newItems = new JsonArray();
                if (pItems != null) {
                    for (JsonElement pjs : pItems) {
                        String serverValue = pjs.getAsString();
                        // Matching on serverValue ignores case, and only the first match counts.
                        // Selected items are skipped because they already sit in the top group.
                        // Each item needs a "serverValue" field; a missing "selected" counts as false.
                        for (int i = 0; i < items.size(); i++) {
                            final JsonObject js = items.get(i).getAsJsonObject();
                            if ((!com.google.android.gms.measurement.internal.CommonHelpers.booleanAt(items, i, "selected", false)) && (js.get("serverValue").getAsString().equalsIgnoreCase(serverValue))) {
                                newItems.add(js);
                                break;
                            }
                        }
                    }
                }
                // Gson turns the matched JSON objects into FilterListItem objects. The anonymous
                // TypeToken subclass keeps the list's element type available at run time.
                TypeToken<List<FilterListItem>> collectionType = new TypeToken<List<FilterListItem>>() {
                };
                Gson gson = new Gson();
                List<FilterListItem> matchedItems = gson.fromJson(newItems, collectionType.getType());
                // Children follow the filter's strategy, not the order of serverValues in the
                // mapping.
                sortStrategy.sort(matchedItems);
                // A parent with no unselected children gets no header row. Separators go between
                // non-empty groups: before each one but the first, never after the last.
                if (!matchedItems.isEmpty()) {
                    if (data.size() > selectedEnd) {
                        ParentChildItem childItem = new ParentChildItem();
                        childItem.type = 2;
                        childItem.serverValue = "";
                        data.add(childItem);
                    }
                    data.add(parentItem);
                }
                // Child rows copy the matched count as it is and are always unselected, because
                // selected items were skipped.
                for (FilterListItem child : matchedItems) {
                    ParentChildItem childItem = new ParentChildItem();
                    childItem.displayText = child.displayText;
                    childItem.serverValue = child.serverValue;
                    childItem.type = 1;
                    childItem.selected = false;
                    childItem.count = child.count;
                    data.add(childItem);
                }
            }
        }
        // originalData is a separate list, so later reordering or resizing of data leaves it as it
        // was built.
        ParentChildAdapter adapter = new ParentChildAdapter(activity, android.R.layout.select_dialog_item, data);
        adapter.data = data;
        adapter.originalData = new ArrayList<>(data);
        adapter.inflater = (LayoutInflater.from(activity));
        adapter.decorator = new FilterMultiItemSelectionDecorator();
        return adapter;
    }

    @Override
    public final void bindItemClick(ListView listView, final HashSet<String> selected) {
        listView.setOnItemClickListener(new AnimationEndListener(2, this, selected));
    }

    /**
     * Parents are always sorted alphabetically, whatever strategy the filter names, and each call
     * replaces any earlier list.
     */
    public final void loadParentItems(final JsonArray parent) {
        TypeToken<List<FilterListItem>> collectionType = new TypeToken<List<FilterListItem>>() {
        };
        Gson gson = new Gson();
        List<FilterListItem> parentItems = gson.fromJson(parent, collectionType.getType());
        SortStrategy sortStrategy = new AlphabeticalSortStrategy();
        sortStrategy.sort(parentItems);
        this.parentItems = parentItems;
    }
}
