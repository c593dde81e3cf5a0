package com.lannovel.android.selravo.ul.models.remote.pageinfo;

import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionItem;

import java.util.List;

/**
 * A related service of the landing page, offered in the service type pane; the selected one's URL
 * keyword loads its page.
 */
public class OtherService implements SelectionItem {

    private long catId;
    private String catName;
    private String urlKeyword;
    private boolean isSelected;

    public long getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public String getUrlKeyword() {
        return urlKeyword;
    }

    @Override
    public String getTitle() {
        return catName;
    }

    @Override
    public int getId() {
        return (int) catId;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /** A service type opens no further pane. */
    @Override
    public List getChildAttributeList() {
        return null;
    }
}
