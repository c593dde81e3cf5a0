/*
 * Holds one search attribute from remote data, with its display names, positions, flags and the
 * values a user can pick, and exposes it as a left-pane filter entry whose right pane is
 * attributeValues. Selection is kept on each SearchValueModel, so isSelected and the
 * selected-value helpers all scan attributeValues. The attribute can be marked as a child and
 * carries a clicked flag for the UI. It is Parcelable together with SearchValueModel, whose
 * childAttributes hold further attributes, so the two types parcel each other recursively as a
 * tree.
 */
package com.lannovel.android.selravo.ul.models.remote.attributes;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannovel.android.selravo.ul.ui.components.contract.filter.LeftPaneItem;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionItem;

import java.util.ArrayList;
import java.util.List;

public class SearchAttributeModel implements Parcelable, LeftPaneItem {

    /**
     * Set only through setAsChild. It is not written to the parcel, so it is false on an instance
     * rebuilt from a Parcel.
     */
    private boolean isChildAttribute;

    public SearchAttributeModel() {

    }

    public int attributeId;
    public int serviceTypeId;
    public String attributeName;
    public String blpDisplayName;
    public String filterDisplayName;
    public String questionDisplayName;
    public int urlPosition;
    public int blpPosition;
    public int smePosition;
    public int filterPosition;
    public String controlType;
    public int isMandatory;
    public int isExpanded;
    public int displayPlatform;
    public int acceptMultipleValuesUser;
    public int acceptMultipleValuesSme;
    public int isSoftFilter;
    public ArrayList<SearchValueModel> attributeValues;
    public ArrayList<SearchValueModel> values;
    /**
     * Not part of the parcel, so it resets to false after recreation from a Parcel.
     */
    public boolean isRootAttribute;

    public ArrayList<SearchValueModel> getAttributeValues() {
        return attributeValues;
    }

    // Extra flag
    public boolean isAnyOptionsSelected = false;

    @Override
    public int getId() {
        return attributeId;
    }

    @Override
    public List<? extends SelectionItem> getRightPaneItems() {
        return attributeValues;
    }

    @Override
    public String getTitle() {
        return blpDisplayName;
    }

    @Override
    public boolean isSelected() {
        return isAnyItemSelected();
    }

    public void setSelected(boolean isSelected) {

    }

    @Override
    public void setRightPaneItems(List<? extends SelectionItem> items) {
        this.attributeValues = (ArrayList<SearchValueModel>) items;
    }

    private boolean isAnyItemSelected() {
        if (attributeValues != null) {
            for (SelectionItem selectionItem : attributeValues) {
                if (selectionItem.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * UI click state. It is excluded from writeToParcel and starts false after unparcelling.
     */
    private boolean isClicked;

    @Override
    public boolean isClicked() {
        return isClicked;
    }

    @Override
    public void setClicked(boolean isClicked) {
        this.isClicked = isClicked;
    }

    @Override
    public boolean isMultiSelect() {
        // Only the exact value 1 enables multi-select; 0, 2 or any other number means
        // single-select.
        return acceptMultipleValuesUser == 1;
    }

    @Override
    public boolean isChild() {
        return isChildAttribute;
    }

    @Override
    public void setAsChild(boolean isChildAttribute) {
        this.isChildAttribute = isChildAttribute;
    }

    public void clearSelection() {
        // Requires attributeValues to be non-null. Unlike isSelected, this loop has no null check
        // and throws NullPointerException on a null list.
        for (SearchValueModel model : attributeValues) {
            model.isSelected = false;
        }
    }

    /**
     * Builds a new list in attributeValues order holding the same value objects, not copies. An
     * empty result means nothing is selected; a null attributeValues throws NullPointerException.
     */
    public ArrayList<SearchValueModel> getSelectedValues() {
        ArrayList<SearchValueModel> selectedValuesList = new ArrayList<>();
        for (SearchValueModel model : attributeValues) {
            if (model.isSelected) {
                selectedValuesList.add(model);
            }
        }
        return selectedValuesList;
    }

    /**
     * Picks values by hasChildAttribute alone, whether or not they are selected. For values A
     * (child, unselected) and B (no child, selected), the result is just A.
     */
    public ArrayList<SearchValueModel> getValuesWithChildAttributes() {
        ArrayList<SearchValueModel> selectedValuesWithChildList = new ArrayList<>();
        for (SearchValueModel model : attributeValues) {
            if (model.hasChildAttribute) {
                selectedValuesWithChildList.add(model);
            }
        }
        return selectedValuesWithChildList;
    }

    /**
     * Boxes each selected valueId in list order, so duplicate ids appear once per selected value.
     * A null attributeValues throws NullPointerException.
     */
    public ArrayList<Integer> getSelectedValuesId() {
        ArrayList<Integer> selectedValuesIdsList = new ArrayList<>();
        for (SearchValueModel model : attributeValues) {
            if (model.isSelected) {
                selectedValuesIdsList.add(model.valueId);
            }
        }
        return selectedValuesIdsList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor read for read. Adding or reordering a
        // field on one side only shifts every later value. writeTypedList also records a null
        // list, which createTypedArrayList reads back as null.
        dest.writeInt(this.attributeId);
        dest.writeInt(this.serviceTypeId);
        dest.writeString(this.attributeName);
        dest.writeString(this.blpDisplayName);
        dest.writeString(this.filterDisplayName);
        dest.writeString(this.questionDisplayName);
        dest.writeInt(this.urlPosition);
        dest.writeInt(this.blpPosition);
        dest.writeInt(this.smePosition);
        dest.writeInt(this.filterPosition);
        dest.writeString(this.controlType);
        dest.writeInt(this.isMandatory);
        dest.writeInt(this.isExpanded);
        dest.writeInt(this.displayPlatform);
        dest.writeInt(this.acceptMultipleValuesUser);
        dest.writeInt(this.acceptMultipleValuesSme);
        dest.writeInt(this.isSoftFilter);
        dest.writeTypedList(this.attributeValues);
        dest.writeTypedList(this.values);
    }

    public SearchAttributeModel(Parcel in) {
        this.attributeId = in.readInt();
        this.serviceTypeId = in.readInt();
        this.attributeName = in.readString();
        this.blpDisplayName = in.readString();
        this.filterDisplayName = in.readString();
        this.questionDisplayName = in.readString();
        this.urlPosition = in.readInt();
        this.blpPosition = in.readInt();
        this.smePosition = in.readInt();
        this.filterPosition = in.readInt();
        this.controlType = in.readString();
        this.isMandatory = in.readInt();
        this.isExpanded = in.readInt();
        this.displayPlatform = in.readInt();
        this.acceptMultipleValuesUser = in.readInt();
        this.acceptMultipleValuesSme = in.readInt();
        this.isSoftFilter = in.readInt();
        // Each SearchValueModel read here reads its own childAttributes through
        // SearchAttributeModel.CREATOR, so nested attributes are restored recursively to any
        // depth.
        this.attributeValues = in.createTypedArrayList(SearchValueModel.CREATOR);
        this.values = in.createTypedArrayList(SearchValueModel.CREATOR);
    }

    public static final Parcelable.Creator<SearchAttributeModel> CREATOR = new Parcelable.Creator<SearchAttributeModel>() {
        @Override
        public SearchAttributeModel createFromParcel(Parcel source) {
            return new SearchAttributeModel(source);
        }

        @Override
        public SearchAttributeModel[] newArray(int size) {
            return new SearchAttributeModel[size];
        }
    };
}
