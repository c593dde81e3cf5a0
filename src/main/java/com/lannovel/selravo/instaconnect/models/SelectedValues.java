/*
 * A chosen value reduced to its id and name. It is Parcelable so it can be nested inside
 * SelectedAttributes and passed between components.
 */
package com.lannovel.selravo.instaconnect.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectedValues implements Parcelable {

    public int valueId;
    public String valueName;

    public SelectedValues() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id goes first and the name second, and the Parcel constructor reads them back in
        // that same order. Changing only one side would misread every value after the change.
        dest.writeInt(this.valueId);
        dest.writeString(this.valueName);
    }

    public SelectedValues(Parcel in) {
        this.valueId = in.readInt();
        this.valueName = in.readString();
    }

    public static final Parcelable.Creator<SelectedValues> CREATOR = new Parcelable.Creator<SelectedValues>() {
        @Override
        public SelectedValues createFromParcel(Parcel source) {
            return new SelectedValues(source);
        }

        @Override
        public SelectedValues[] newArray(int size) {
            return new SelectedValues[size];
        }
    };
}
