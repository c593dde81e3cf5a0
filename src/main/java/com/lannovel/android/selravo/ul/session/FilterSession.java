/*
 * Holds filter and form state shared across screens in one lazily created static instance: page
 * info, form data, left-pane items with their right-pane options, locality lists, a selection map
 * and two selected indices. getInstance creates it on first call, with both indices at -1 and an
 * empty selection map. The accessors read page info without failing on missing parts, and the
 * pruning methods remove child panes tied to options in a single-select list.
 */
package com.lannovel.android.selravo.ul.session;

import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.ul.helpers.FilterHelper;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.Data;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.MetaData;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.OtherFlags;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.LeftPaneItem;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The type Filter session.
 */
public class FilterSession {

    public static final String TAG = LogUtils.makeLogTag("FilterSession");

    /**
     * Public and static, so setting it to null makes the next getInstance build a fresh session.
     */
    public static FilterSession instance = null;

    public Data pageInfo;
    public com.lannovel.android.selravo.ul.models.remote.tspform.Data tspFormData;
    public ArrayList<LeftPaneItem> leftPaneItems;
    public ArrayList leftLocalityItems;
    public ArrayList rightLocalityItems;
    public List sectionItems;
    public HashMap selectionMap;
    /**
     * Both indices start at -1 from getInstance.
     */
    public int selectedLeftIndex;
    public int selectedRightIndex;

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static FilterSession getInstance() {
        if (instance == null) {
            instance = new FilterSession();
            instance.selectedLeftIndex = -1;
            instance.selectedRightIndex = -1;
            instance.selectionMap = new HashMap();
        }
        return instance;
    }

    /**
     * Returns null when either the page info or its metadata is missing.
     */
    public final MetaData getMetaData() {
        return pageInfo != null && pageInfo.getMetaData() != null ?
                pageInfo.getMetaData() : null;
    }

    /**
     * Null when the page info or its text details are missing, and may still be null from
     * getOtherFlags itself.
     */
    public final OtherFlags getOtherFlags() {
        return pageInfo != null && pageInfo.getPageTextDetails() != null ?
                pageInfo.getPageTextDetails().getOtherFlags() : null;
    }

    /**
     * Does nothing when leftPaneItems is null; otherwise each given item has its selection cleared
     * through FilterHelper and is then removed from leftPaneItems, so an item not in the list is
     * still cleared.
     */
    public final void removeLeftPaneItems(ArrayList selectionItems) {
        if (leftPaneItems == null) {
            return;
        }
        ArrayList<LeftPaneItem> itemsToBeRemoved = selectionItems;
        for (LeftPaneItem leftPaneItem : itemsToBeRemoved) {
            leftPaneItem.isChild();
            leftPaneItem.getTitle();
            LogUtils.debug(TAG);
            FilterHelper.clearSelection(leftPaneItem);
            leftPaneItems.remove(leftPaneItem);
        }
    }

    /**
     * Finds the single-select left item whose right-pane list holds this exact option, then
     * removes the child pane of every other option in that list. For example, with options A, B
     * and C where B has child pane X, passing A removes X and clears its selections, while A's own
     * child stays.
     */
    public final void clearChildSelections(SelectionItem item) {
        LogUtils.debug(TAG);
        List<SelectionItem> listRightItems = null;
        if (leftPaneItems == null) {
            return;
        }
        for (LeftPaneItem leftItem : leftPaneItems) {
            if (leftItem.getRightPaneItems() != null) {
                for (SelectionItem selectionItem : (List<SelectionItem>) leftItem.getRightPaneItems()) {
                    // Matching is by identity, and multi-select panes are skipped; the break
                    // leaves only the inner loop, so a later match would replace the list found.
                    if (selectionItem == item && !leftItem.isMultiSelect()) {
                        listRightItems = (List<SelectionItem>) leftItem.getRightPaneItems();
                        break;
                    }
                }
            }
        }
        if (listRightItems != null) {
            LogUtils.debug(TAG);
            ArrayList<LeftPaneItem> listChildItems = new ArrayList<>();
            for (SelectionItem selectionItem : listRightItems) {
                // Only an option whose first child attribute is a LeftPaneItem marked as a child
                // counts, and the given option itself is excluded.
                if (item != selectionItem && selectionItem.getChildAttributeList() != null && !selectionItem.getChildAttributeList().isEmpty()
                        && ((LeftPaneItem) selectionItem.getChildAttributeList().get(0)).isChild()) {
                    listChildItems.add((LeftPaneItem) selectionItem.getChildAttributeList().get(0));
                }
            }
            removeLeftPaneItems(listChildItems);

        }
    }

}
