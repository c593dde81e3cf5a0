/*
 * One selectable option of a search attribute, with an id, names, a selection state and an
 * optional list of child attributes, transferable through an Android Parcel. writeToParcel and the
 * Parcel constructor handle the same eight fields in the same order, and the child list recurses
 * back into SearchAttributeModel, so a value and its nested attributes travel as one tree.
 */
package com.lannovel.android.selravo.ul.models.remote.listingresults;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SearchValueModel implements Parcelable
{
    public int    valueId;
    public String valueName;
    public String blpDisplayName;
    public String filterDisplayName;
    public boolean isSelected;

    // indicates if this value has child attributes
    public boolean hasChildAttribute;

    // if hasChildAttribute is true there will be some attribute related to this value
    public ArrayList<SearchAttributeModel> childAttributes;

    /**
     * Starts false under the no-argument constructor, and is parcelled after the child list.
     */
    public boolean childAttribVisible = false;

    @Override
    public String toString() {
        // Text form for logging, for example "Value: valueId: 3, valueName: Red, isSelected:
        // true"; display names and child data are left out.
        return "Value: " + "valueId: " + valueId + ", valueName: " + valueName + ", isSelected: " + isSelected;
    }

    public static final Creator<SearchValueModel> CREATOR = new Creator<SearchValueModel>() {
        @Override
        public SearchValueModel createFromParcel(Parcel p) {
            return new SearchValueModel(p);
        }

        @Override
        public SearchValueModel[] newArray(int i) {
            return new SearchValueModel[i];
        }
    };

    public SearchValueModel() {

    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeInt(valueId);
        out.writeString(valueName);
        out.writeString(blpDisplayName);
        out.writeString(filterDisplayName);
        // Each boolean becomes a single byte, 1 or 0, and the reader maps any nonzero byte back to
        // true.
        out.writeByte((byte) (isSelected ? 1 : 0));
        out.writeByte((byte) (hasChildAttribute ? 1 : 0));
        out.writeTypedList(childAttributes);
        out.writeByte((byte) (childAttribVisible ? 1 : 0));
    }

    public SearchValueModel(Parcel p)
    {
        valueId = p.readInt();
        valueName = p.readString();
        blpDisplayName = p.readString();
        filterDisplayName = p.readString();
        isSelected = p.readByte() != 0;
        hasChildAttribute = p.readByte() != 0;
        childAttributes = p.createTypedArrayList(SearchAttributeModel.CREATOR);
        childAttribVisible = p.readByte() != 0;
    }
}
