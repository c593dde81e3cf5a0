/*
 * A plain left-pane filter entry that keeps its title, click state and right-pane items in public
 * fields. It is never a child, is never multi-select and always reports id 0. It counts as
 * selected when any of its right-pane items is selected.
 */
package com.lannovel.android.selravo.ul.ui.components.contract.filter;

import java.util.List;

public class LeftPaneItemModel implements LeftPaneItem {

    public String title;

    public boolean clicked;

    public List<SelectionItem> rightPaneItems;

    public LeftPaneItemModel() {
    }

    @Override
    public final boolean isChild() {
        return false;
    }

    /**
     * Child status is fixed at false, so the argument is ignored.
     */
    @Override
    public final void setAsChild(boolean isChild) {
    }

    @Override
    public final List<SelectionItem> getRightPaneItems() {
        return rightPaneItems;
    }

    @Override
    public final boolean isClicked() {
        return clicked;
    }

    @Override
    public final void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    @Override
    public final void setRightPaneItems(List<? extends SelectionItem> rightPaneItems) {
        // The wildcard list is stored by cast and not copied, so later changes to the caller's
        // list show through getRightPaneItems.
        this.rightPaneItems = (List<SelectionItem>) rightPaneItems;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final int getId() {
        return 0;
    }

    @Override
    public final boolean isMultiSelect() {
        return false;
    }

    @Override
    public final boolean isSelected() {
        // A null list counts as nothing selected. Otherwise the scan stops at the first selected
        // item, so [off, on, off] returns true after two checks.
        if (rightPaneItems != null) {
            for (SelectionItem selectionItem : rightPaneItems) {
                if (selectionItem.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }
}
