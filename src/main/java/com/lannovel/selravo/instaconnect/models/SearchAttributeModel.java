package com.lannovel.selravo.instaconnect.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannovel.selravo.ServicesHelper;

import java.util.ArrayList;

/**
 * This model is used for Attribute in Attribute Selection User Interface
 */
public class SearchAttributeModel implements Parcelable {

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
    /**
     * isAnyOptionsSelected and isRootAttribute are not written to the Parcel, so both come back
     * false after unparceling.
     */
    public boolean isAnyOptionsSelected;
    public boolean isRootAttribute;
    public ArrayList<SearchValueModel> attributeValues;
    public ArrayList<SearchValueModel> values;


    public SearchAttributeModel() {

    }

    /**
     * Used to clear selection in the attribute
     */
    public void clearSelection() {

        // Works on attributeValues only, not values, and throws if attributeValues is null; the
        // same holds for the other selection helpers below.
        for (SearchValueModel valueModel : attributeValues) {
            valueModel.isSelected = false;
        }
    }

    /**
     * Utility method to get the control type
     */
    public ServicesHelper.AttributeControlType getControlType() {
        // Only "dropdown" maps to DROP_DOWN; "select" and any other string give SELECT, while a
        // null controlType throws.
        if (controlType.equals("select")) {
            return ServicesHelper.AttributeControlType.SELECT;
        } else if (controlType.equals("dropdown")) {
            return ServicesHelper.AttributeControlType.DROP_DOWN;
        }

        return ServicesHelper.AttributeControlType.SELECT;
    }

    /**
     * Utility method to get the select type
     */
    public ServicesHelper.AttributeSelectType getSelectType() {

        // Only exactly 1 means multi-select; 0, negatives and any other value give single-select.
        if (acceptMultipleValuesUser == 1) {
            return ServicesHelper.AttributeSelectType.MULTI_SELECT;
        } else {
            return ServicesHelper.AttributeSelectType.SINGLE_SELECT;
        }
    }

    /**
     * Utility method to get the selected values
     */
    public ArrayList<SearchValueModel> getSelectedValues() {

        // Keeps the order of attributeValues; an empty list comes back when nothing is selected.
        ArrayList<SearchValueModel> selectedValues = new ArrayList<SearchValueModel>();

        for (SearchValueModel valueModel : attributeValues) {
            if (valueModel.isSelected) {
                selectedValues.add(valueModel);
            }
        }

        return selectedValues;
    }

    /**
     * Utility method to get the selected values id
     */
    public ArrayList<Integer> getSelectedValuesId() {

        // Ids come in the order of attributeValues, and duplicate ids stay in the result.
        ArrayList<Integer> selectedValues = new ArrayList<Integer>();

        for (SearchValueModel valueModel : attributeValues) {
            if (valueModel.isSelected) {
                selectedValues.add(valueModel.valueId);
            }
        }

        return selectedValues;
    }

    /**
     * Utility method to get the values with child attribute
     */
    public ArrayList<SearchValueModel> getValuesWithChildAttributes() {

        // Returns a new list, so changes to it do not alter attributeValues.
        ArrayList<SearchValueModel> valueModels = new ArrayList<SearchValueModel>();

        for (SearchValueModel valueModel : attributeValues) {
            if (valueModel.hasChildAttribute) {
                valueModels.add(valueModel);
            }

        }

        return valueModels;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    public void writeToParcel(Parcel dest, int flags) {

        // The 17 scalar fields and the two lists must be written in exactly the order the Parcel
        // constructor reads them, or every following field is misread.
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
        // A null list is written as null and comes back as null, not as an empty list.
        dest.writeTypedList(attributeValues);
        dest.writeTypedList(values);

    }

    /**
     * Creates the search attribute model from parcel
     */
    public SearchAttributeModel(Parcel in) {
        // Mirrors writeToParcel line for line; adding a field means adding it at the same position
        // on both sides.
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
        // Each value is rebuilt through SearchValueModel.CREATOR, so SearchValueModel must stay
        // Parcelable.
        this.attributeValues = in.createTypedArrayList(SearchValueModel.CREATOR);
        this.values = in.createTypedArrayList(SearchValueModel.CREATOR);
    }

    /**
     * creates the model from parcel
     */
    public static final Creator<SearchAttributeModel> CREATOR =
            new Creator<SearchAttributeModel>() {

                /**
                 * Create a new instance of the Parcelable class, instantiating it
                 * from the given Parcel whose data had previously been written by
                 * writeToParcel().
                 *
                 * @param source The Parcel to read the object's data from.
                 * @return Returns a new instance of the Parcelable class.
                 */
                public SearchAttributeModel createFromParcel(Parcel source) {
                    return new SearchAttributeModel(source);
                }

                /**
                 * Create a new array of the Parcelable class.
                 *
                 * @param size Size of the array.
                 * @return Returns an array of the Parcelable class, with every entry
                 * initialized to null.
                 */
                public SearchAttributeModel[] newArray(int size) {
                    return new SearchAttributeModel[size];
                }
            };

}
