package com.lannovel.old.models;

import com.lannovel.ui.filterv3.Sortable;

/**
 * An option name paired with its selection state, unselected by default, and the value the server
 * knows it by.
 */
public class MultiSelectionData implements Sortable {
    public String dataName;
    public boolean isSelected = false;
    public String serverValue;
    /** How many ads have this value, when the filter says (filter lists sorted by count). */
    public Integer count;

    @Override
    public String getAlphabeticalSortParam() {
        return dataName;
    }

    @Override
    public Integer getCountSortParam() {
        return count;
    }
}
