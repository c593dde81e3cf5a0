package com.lannovel.android.selravo.ul.models.remote.tspform;

import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionItem;

import java.util.List;

/**
 * One choice of a form question answered from a list.
 */
public class AnswerValuesList implements SelectionItem {

    private int valueId;
    private String valueName;
    private boolean isSelected;

    public int getValueId() {
        return valueId;
    }

    @Override
    public String getTitle() {
        return valueName;
    }

    @Override
    public int getId() {
        return valueId;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public List getChildAttributeList() {
        return null;
    }
}
