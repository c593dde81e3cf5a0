/*
 * A plain right-pane choice whose state lives in public fields that the getters return directly.
 * getId always gives 0, and getChildAttributeList returns the childList field itself, which is
 * null until a caller assigns it.
 */
package com.lannovel.android.selravo.ul.ui.components.contract.filter;

import java.util.ArrayList;
import java.util.List;

public class SelectionModel implements SelectionItem {

    public String title;

    public boolean selected;

    public ArrayList<SelectionItem> childList;

    public SelectionModel() {
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final boolean isSelected() {
        return selected;
    }

    @Override
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public final int getId() {
        return 0;
    }

    @Override
    public final List getChildAttributeList() {
        return childList;
    }
}
