/*
 * Represents one choice under an AttrList, acting as a SelectionItem with an id, a title and a
 * selected flag. Its childAttributes list holds further AttrList entries, which is how attributes
 * nest below a value. The interface methods map id to valueId and title to valueName.
 */
package com.lannovel.android.selravo.ul.models.remote.pageinfo;

import com.lannovel.android.selravo.ul.ui.components.contract.filter.LeftPaneItem;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionItem;

import java.util.List;

public class AttributeValue implements SelectionItem {

    private int valueId;

    private String valueName;

    private String blpDisplayName;

    /**
     * Stored separately from childAttributes and never checked against the list's size.
     */
    private long childAttributeCount;

    /**
     * Null by default. getChildAttributeList returns it as is, and
     * AttrList.getValuesWithChildAttributes counts any non-null list, even an empty one, as having
     * children.
     */
    private List<AttrList> childAttributes = null;

    private boolean isSelected;

    private String filtersDisplayValue;

    public String getBlpDisplayName() {
        return blpDisplayName;
    }

    public void setBlpDisplayName(String blpDisplayName) {
        this.blpDisplayName = blpDisplayName;
    }

    public long getChildAttributeCount() {
        return childAttributeCount;
    }

    public void setChildAttributeCount(long childAttributeCount) {
        this.childAttributeCount = childAttributeCount;
    }

    public List<AttrList> getChildAttributes() {
        return childAttributes;
    }

    public void setChildAttributes(List<AttrList> childAttributes) {
        this.childAttributes = childAttributes;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    public int getValueId() {
        return valueId;
    }

    public void setValueId(int valueId) {
        this.valueId = valueId;
    }

    public String getFiltersDisplayValue() {
        return filtersDisplayValue;
    }

    public void setFiltersDisplayValue(String filtersDisplayValue) {
        this.filtersDisplayValue = filtersDisplayValue;
    }

    /**
     * blpDisplayName and filtersDisplayValue play no part in the id or title the pane sees.
     */
    @Override
    public int getId() {
        return valueId;
    }

    @Override
    public String getTitle() {
        return valueName;
    }

    @Override
    public List<? extends LeftPaneItem> getChildAttributeList() {
        return childAttributes;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
