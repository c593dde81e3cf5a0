/*
 * Represents a filter attribute shown as a left-pane entry whose right-pane choices are its
 * AttributeValue list. Each AttributeValue can carry its own AttrList children, so attributes and
 * values form a tree that the pane code walks through getRightPaneItems and getChildAttributeList.
 * The attribute counts as selected whenever any of its values is selected. The helpers at the end
 * collect the selected values, their ids, or the values with child attributes, in list order.
 */
package com.lannovel.android.selravo.ul.models.remote.pageinfo;

import com.lannovel.android.selravo.ul.ui.components.contract.filter.LeftPaneItem;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionItem;

import java.util.ArrayList;
import java.util.List;

public class AttrList implements LeftPaneItem {

    /**
     * attributeId is stored as an int. getAttributeId widens it to long, while getId returns the
     * int unchanged.
     */
    private int attributeId;

    private long acceptMultipleValuesUser;

    private long acceptMultipleValuesSme;

    private String controlType;

    private String questionDisplayName;

    private String filterDisplayName;

    private String blpDisplayName;

    private long isExpanded;

    private long serviceTypeId;

    private long displayPlatform;

    private String helpText;

    private long isSoftFilter;

    private long blpPostion;

    private long filterPosition;

    private long smePostion;

    private long urlPostion;

    private long isMandatory;

    /**
     * Stays null until set. isAnyItemSelected tolerates null, but the helpers that loop over the
     * values require it to be set.
     */
    private List<AttributeValue> attributeValues = null;

    /**
     * Pane state set through setClicked and setAsChild, independent of every other field.
     */
    private boolean isClicked;

    private boolean isChildAttribute;

    public long getAcceptMultipleValuesSme() {
        return acceptMultipleValuesSme;
    }

    public void setAcceptMultipleValuesSme(long acceptMultipleValuesSme) {
        this.acceptMultipleValuesSme = acceptMultipleValuesSme;
    }

    public long getAcceptMultipleValuesUser() {
        return acceptMultipleValuesUser;
    }

    public void setAcceptMultipleValuesUser(long acceptMultipleValuesUser) {
        this.acceptMultipleValuesUser = acceptMultipleValuesUser;
    }

    public long getAttributeId() {
        return attributeId;
    }

    public void setAttributeId(int attributeId) {
        this.attributeId = attributeId;
    }

    public List<AttributeValue> getAttributeValues() {
        return attributeValues;
    }

    public void setAttributeValues(List<AttributeValue> attributeValues) {
        this.attributeValues = attributeValues;
    }

    public String getBlpDisplayName() {
        return blpDisplayName;
    }

    public void setBlpDisplayName(String blpDisplayName) {
        this.blpDisplayName = blpDisplayName;
    }

    public long getBlpPostion() {
        return blpPostion;
    }

    public void setBlpPostion(long blpPostion) {
        this.blpPostion = blpPostion;
    }

    public String getControlType() {
        return controlType;
    }

    public void setControlType(String controlType) {
        this.controlType = controlType;
    }

    public long getDisplayPlatform() {
        return displayPlatform;
    }

    public void setDisplayPlatform(long displayPlatform) {
        this.displayPlatform = displayPlatform;
    }

    public String getFilterDisplayName() {
        return filterDisplayName;
    }

    public void setFilterDisplayName(String filterDisplayName) {
        this.filterDisplayName = filterDisplayName;
    }

    public long getFilterPosition() {
        return filterPosition;
    }

    public void setFilterPosition(long filterPosition) {
        this.filterPosition = filterPosition;
    }

    public String getHelpText() {
        return helpText;
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    public long getIsExpanded() {
        return isExpanded;
    }

    public void setIsExpanded(long isExpanded) {
        this.isExpanded = isExpanded;
    }

    public long getIsMandatory() {
        return isMandatory;
    }

    public void setIsMandatory(long isMandatory) {
        this.isMandatory = isMandatory;
    }

    public long getIsSoftFilter() {
        return isSoftFilter;
    }

    public void setIsSoftFilter(long isSoftFilter) {
        this.isSoftFilter = isSoftFilter;
    }

    public String getQuestionDisplayName() {
        return questionDisplayName;
    }

    public void setQuestionDisplayName(String questionDisplayName) {
        this.questionDisplayName = questionDisplayName;
    }

    public long getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(long serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public long getSmePostion() {
        return smePostion;
    }

    public void setSmePostion(long smePostion) {
        this.smePostion = smePostion;
    }

    public long getUrlPostion() {
        return urlPostion;
    }

    public void setUrlPostion(long urlPostion) {
        this.urlPostion = urlPostion;
    }

    @Override
    public int getId() {
        return attributeId;
    }

    @Override
    public String getTitle() {
        return questionDisplayName;
    }

    @Override
    public void setClicked(boolean isClicked) {
        this.isClicked = isClicked;
    }

    @Override
    public boolean isClicked() {
        return this.isClicked;
    }

    @Override
    public List<? extends SelectionItem> getRightPaneItems() {
        return attributeValues;
    }

    /**
     * The cast only checks that the list is an ArrayList, so other List types throw
     * ClassCastException here. Elements that are not AttributeValue fail later, when they are read
     * as such.
     */
    @Override
    public void setRightPaneItems(List<? extends SelectionItem> items) {
        this.attributeValues = (ArrayList<AttributeValue>) items;
    }

    @Override
    public void setAsChild(boolean isChild) {
        this.isChildAttribute = isChild;
    }

    @Override
    public boolean isChild() {
        return this.isChildAttribute;
    }

    /***
     * This returns whether there is atleast one item selected or not.
     * If an attribute is not at all selected then left pane item will be empty.
     */
    private boolean isAnyItemSelected() {
        // A null value list counts as nothing selected, and the loop stops at the first selected
        // value.
        if (attributeValues != null) {
            for (SelectionItem item : attributeValues) {
                if (item.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Selection is derived from the values: [off, on, off] gives true and [off, off] gives false.
     */
    @Override
    public boolean isSelected() {
        return isAnyItemSelected();
    }

    /**
     * Does nothing, because isSelected is computed from the values; change selection by setting
     * individual AttributeValues instead.
     */
    public void setSelected(boolean selected) {
    }

    /**
     * @return values of current attribute that have child attributes
     */
    public ArrayList<AttributeValue> getValuesWithChildAttributes() {
        // Keeps any value whose child list is non-null, even an empty one, and childAttributeCount
        // is not consulted. Throws NullPointerException if attributeValues was never set.
        ArrayList<AttributeValue> valuesWithChildAtts = new ArrayList<>();
        for (AttributeValue value : attributeValues) {
            if(value.getChildAttributes() != null) {
                valuesWithChildAtts.add(value);
            }
        }
        return valuesWithChildAtts;
    }

    /**
     * @return whether current attribute supports multiselect or not
     */
    @Override
    public boolean isMultiSelect() {
        // Only the exact value 1 means multiselect; 0, 2 or any other number yields false.
        return acceptMultipleValuesUser == 1;
    }

    /**
     * @return Selected values of current attribute
     */
    public ArrayList<AttributeValue> getSelectedValues() {
        // With values A selected, B not and C selected, this returns [A, C] in list order. It
        // builds a new list each call, so adding or removing entries leaves attributeValues
        // unchanged, though the elements are shared.
        ArrayList<AttributeValue> selectedValues = new ArrayList<>();
        for (AttributeValue value : attributeValues) {
            if (value.isSelected()) {
                selectedValues.add(value);
            }
        }
        return selectedValues;
    }

    /**
     * Applies the same filter as getSelectedValues but collects each value's boxed int id. For A
     * with id 5 selected and B with id 7 not selected, the result is [5].
     */
    public ArrayList<Integer> getSelectedValuesId() {
        ArrayList<Integer> selectedValues = new ArrayList<>();
        for (AttributeValue value : attributeValues) {
            if (value.isSelected()) {
                selectedValues.add(value.getValueId());
            }
        }
        return selectedValues;
    }

}
