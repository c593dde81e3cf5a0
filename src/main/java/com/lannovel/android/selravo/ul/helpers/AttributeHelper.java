/*
 * Flattens a tree of filter items into a map from a hyphen-joined path to a list of selected
 * option ids. Each left-pane item contributes its directly selected options. A selected option
 * whose first child item is selected is treated as a branch: the method recurses into its children
 * with a longer key rather than recording the option id itself.
 */
package com.lannovel.android.selravo.ul.helpers;

import android.text.TextUtils;

import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.LeftPaneItem;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Contains helper method related to attributes selection
 */
public class AttributeHelper {
    public static final String TAG = LogUtils.makeLogTag("AttributeHelper");

    /**
     * Keys are built by joining item and option ids along the path. Example: item 7 with selected
     * option 12, whose selected child item 3 has option 40 selected, produces "7-12" for the
     * recursion and stores [40] under "7-12-3". Entries already in map with the same key are
     * overwritten.
     */
    public static void collectSelected(HashMap<String, ArrayList> map, String parentKey, ArrayList<LeftPaneItem> list) {
        for (LeftPaneItem item : list) {
            // The cast is unchecked, so a non-SelectionItem element would only fail with
            // ClassCastException when the loop reads it.
            List<SelectionItem> options = (List<SelectionItem>) item.getRightPaneItems();

            String key;
            if (TextUtils.isEmpty(parentKey)) {
                key = String.valueOf(item.getId());
            } else {
                key = parentKey + "-" + String.valueOf(item.getId());
            }

            ArrayList<Integer> selectedIds = new ArrayList<>();

            for (SelectionItem selectionItem : options) {
                if (selectionItem.isSelected()) {
                    selectionItem.getTitle();
                    LogUtils.log(TAG);
                    ArrayList<LeftPaneItem> childAttributeList = new ArrayList<>();
                    // Only the first child item's selection is checked. If it is unselected, the
                    // option counts as a leaf and its own id is recorded, even when it has
                    // children.
                    if (selectionItem.getChildAttributeList() != null && selectionItem.getChildAttributeList().size() > 0
                            && ((LeftPaneItem) selectionItem.getChildAttributeList().get(0)).isSelected()) {
                        selectionItem.getChildAttributeList().size();
                        LogUtils.log(TAG);
                        childAttributeList.addAll(selectionItem.getChildAttributeList());
                        String childAttrKey = key + "-" + selectionItem.getId();
                        LogUtils.log(TAG);
                        collectSelected(map, childAttrKey, childAttributeList);
                    } else {
                        selectionItem.getTitle();
                        LogUtils.log(TAG);
                        selectedIds.add(selectionItem.getId());
                    }
                }
            }

            // Items with no directly selected leaf option add no key, though their branches may
            // still have added deeper keys.
            if (selectedIds.size() > 0) {
                map.put(key, selectedIds);
            }

        }
    }
}
