package com.lannovel.android.selravo.ul.models.remote.pageinfo;

import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionItem;

import java.util.List;

/**
 * One answer to "When do you need the service?": its label and the value sent with the need.
 */
public class ServiceNeedTime implements SelectionItem {

    private int id;
    private String title;
    private String value;
    private boolean isSelected;

    public String getValue() {
        return value;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getId() {
        return id;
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
