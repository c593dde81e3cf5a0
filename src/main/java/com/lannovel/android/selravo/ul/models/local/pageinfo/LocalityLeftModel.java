/*
 * Adapts a locality question into a left-pane filter entry whose right pane shows the locality
 * options. The constructor fixes the title and setRightPaneItems supplies the options. isSelected
 * is derived from those options rather than stored, and the entry is always single-select,
 * unclicked and not a child.
 */
package com.lannovel.android.selravo.ul.models.local.pageinfo;

import com.lannovel.android.selravo.ul.models.remote.locality.LocalityItem;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.LeftPaneItem;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionItem;

import java.util.ArrayList;
import java.util.List;

public class LocalityLeftModel implements LeftPaneItem {

    private String questionTitle;
    private List<LocalityItem> localityItemList;

    public LocalityLeftModel(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public List<? extends SelectionItem> getRightPaneItems() {
        return localityItemList;
    }

    @Override
    public String getTitle() {
        return questionTitle;
    }

    @Override
    public boolean isSelected() {
        return isAnyItemSelected();
    }

    public void setSelected(boolean isSelected) {

    }

    @Override
    public void setRightPaneItems(List<? extends SelectionItem> items) {
        // The argument must be an ArrayList at runtime or the cast throws ClassCastException.
        // Element types are not checked, so a list of other SelectionItem types is accepted here.
        this.localityItemList = (ArrayList<LocalityItem>) items;
    }

    /**
     * Returns true at the first selected option: for options false, true, false it stops at the
     * second. A null list (before setRightPaneItems runs) or an empty list gives false.
     */
    private boolean isAnyItemSelected() {
        if (localityItemList != null) {
            for (SelectionItem selectionItem : localityItemList) {
                if (selectionItem.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isClicked() {
        return false;
    }

    @Override
    public void setClicked(boolean isClicked) {

    }

    @Override
    public boolean isMultiSelect() {
        return false;
    }

    @Override
    public boolean isChild() {
        return false;
    }

    @Override
    public void setAsChild(boolean isChildAttribute) {

    }
}
