/*
 * Describes one searchable attribute with ids, display names, position and flag integers, and two
 * lists of SearchValueModel options, and carries it through an Android Parcel. Its helper methods
 * walk attributeValues to clear selections, to collect the selected options or their ids, and to
 * pick out options that have child attributes. Because a SearchValueModel can hold child
 * SearchAttributeModel lists, parceling recurses through the whole tree of attributes and values.
 */
package com.lannovel.android.selravo.ul.models.remote.listingresults;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SearchAttributeModel implements Parcelable {
    public static final Creator<SearchAttributeModel> CREATOR = new Creator<SearchAttributeModel>() {
        @Override
        public SearchAttributeModel createFromParcel(Parcel source) {
            return new SearchAttributeModel(source);
        }

        @Override
        public SearchAttributeModel[] newArray(int size) {
            return new SearchAttributeModel[size];
        }
    };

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
    public int isSoftFilter;
    public int acceptMultipleValuesUser;
    public int acceptMultipleValuesSme;
    public int displayPlatform;
    public boolean isAnyOptionsSelected;
    public boolean isRootAttribute;
    public ArrayList<SearchValueModel> values;
    public ArrayList<SearchValueModel> attributeValues;

    /**
     * attributeValues must be non-null here and in the other helpers, since each loops over it
     * directly; only the isSelected flags change, and the list itself is left as it is.
     */
    public void clearSelection() {
        for (SearchValueModel model : attributeValues) {
            model.isSelected = false;
        }
    }

    /**
     * Returns a new list holding the same option objects in list order; for options A (selected),
     * B and C (selected) it returns [A, C], and it returns an empty list when none are selected.
     */
    public ArrayList<SearchValueModel> getSelectedValues() {
        ArrayList<SearchValueModel> selectedValues = new ArrayList<>();
        for (SearchValueModel model : attributeValues) {
            if (model.isSelected) {
                selectedValues.add(model);
            }
        }

        return selectedValues;
    }

    /**
     * Same filter as getSelectedValues, but it yields the valueId numbers, boxed as Integer.
     */
    public ArrayList<Integer> getSelectedValuesId() {
        ArrayList<Integer> selectedValuesId = new ArrayList<>();
        for (SearchValueModel model : attributeValues) {
            if (model.isSelected) {
                selectedValuesId.add(model.valueId);
            }
        }
        return selectedValuesId;
    }

    /**
     * Filters on hasChildAttribute alone, regardless of isSelected.
     */
    public ArrayList<SearchValueModel> getValuesWithChildAttributes() {
        ArrayList<SearchValueModel> valuesWithChildAttributes = new ArrayList<SearchValueModel>();
        for (SearchValueModel model : attributeValues) {
            if (model.hasChildAttribute) valuesWithChildAttributes.add(model);
        }

        return valuesWithChildAttributes;
    }

    public SearchAttributeModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order differs from declaration order: displayPlatform comes before the two
     * acceptMultipleValues fields, isSoftFilter comes last among the ints, and attributeValues is
     * written before values; the Parcel constructor must read in exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeInt(attributeId);
        p.writeInt(serviceTypeId);
        p.writeString(attributeName);
        p.writeString(blpDisplayName);
        p.writeString(filterDisplayName);
        p.writeString(questionDisplayName);
        p.writeInt(urlPosition);
        p.writeInt(blpPosition);
        p.writeInt(smePosition);
        p.writeInt(filterPosition);
        p.writeString(controlType);
        p.writeInt(isMandatory);
        p.writeInt(isExpanded);
        p.writeInt(displayPlatform);
        p.writeInt(acceptMultipleValuesUser);
        p.writeInt(acceptMultipleValuesSme);
        p.writeInt(isSoftFilter);
        p.writeTypedList(attributeValues);
        p.writeTypedList(values);
    }

    public SearchAttributeModel(Parcel p) {

        attributeId = p.readInt();
        serviceTypeId = p.readInt();
        attributeName = p.readString();
        blpDisplayName = p.readString();
        filterDisplayName = p.readString();
        questionDisplayName = p.readString();
        urlPosition = p.readInt();
        blpPosition = p.readInt();
        smePosition = p.readInt();
        filterPosition = p.readInt();
        controlType = p.readString();
        isMandatory = p.readInt();
        isExpanded = p.readInt();
        displayPlatform = p.readInt();
        acceptMultipleValuesUser = p.readInt();
        acceptMultipleValuesSme = p.readInt();
        isSoftFilter = p.readInt();
        attributeValues = p.createTypedArrayList(SearchValueModel.CREATOR);
        values = p.createTypedArrayList(SearchValueModel.CREATOR);
    }
}
