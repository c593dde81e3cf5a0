/*
 * One selectable value of a search attribute. A value can hold child attributes, so values and
 * attributes nest into a tree. It is Parcelable so the whole tree, with its flags, survives being
 * passed between Android components. Writing and reading follow one fixed field order, and each
 * nested level uses the same scheme.
 */
package com.lannovel.selravo.instaconnect.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SearchValueModel implements Parcelable {

    public int valueId;
    public String valueName;
    public String blpDisplayName;
    public String filterDisplayName;
    public boolean isSelected;
    public boolean hasChildAttribute;
    public ArrayList<SearchAttributeModel> childAttributes;
    /**
     * Starts false for objects built with the no-arg constructor. It is written last, so it
     * round-trips along with the rest of the state.
     */
    public boolean childAttribVisible = false;

    public SearchValueModel() {
    }

    @Override
    public String toString() {
        // Builds short debug text with only the id, name and selection flag. Display names and
        // children are left out.
        return "Value: valueId: " + valueId + ", valueName: " + valueName + ", isSelected: " + isSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.valueId);
        dest.writeString(this.valueName);
        dest.writeString(this.blpDisplayName);
        dest.writeString(this.filterDisplayName);
        // Each boolean is stored as one byte, 1 for true and 0 for false. The constructor treats
        // any nonzero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasChildAttribute ? (byte) 1 : (byte) 0);
        // The child list is parcelled through SearchAttributeModel's own writeToParcel. A null
        // list is written as a null marker and read back as null.
        dest.writeTypedList(this.childAttributes);
        dest.writeByte(this.childAttribVisible ? (byte) 1 : (byte) 0);
    }

    public SearchValueModel(Parcel in) {
        this.valueId = in.readInt();
        this.valueName = in.readString();
        this.blpDisplayName = in.readString();
        this.filterDisplayName = in.readString();
        this.isSelected = in.readByte() != 0;
        this.hasChildAttribute = in.readByte() != 0;
        this.childAttributes = in.createTypedArrayList(SearchAttributeModel.CREATOR);
        this.childAttribVisible = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SearchValueModel> CREATOR = new Parcelable.Creator<SearchValueModel>() {
        @Override
        public SearchValueModel createFromParcel(Parcel source) {
            return new SearchValueModel(source);
        }

        @Override
        public SearchValueModel[] newArray(int size) {
            return new SearchValueModel[size];
        }
    };
}
