/*
 * An attribute the user picked, with its chosen values and nested detail attributes forming a
 * tree. It is Parcelable: values and details are written and read in the same order, while
 * parentValue is not parcelled.
 */
package com.lannovel.selravo.instaconnect.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SelectedAttributes implements Parcelable {

    public int attributeId;
    public String attributeName;
    public ArrayList<SelectedValues> values;
    /**
     * writeToParcel never writes this field, so it is null on any copy rebuilt from a Parcel.
     */
    public SelectedValues parentValue;
    public ArrayList<SelectedAttributes> details;

    public SelectedAttributes() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.attributeId);
        dest.writeString(this.attributeName);
        dest.writeTypedList(this.values);
        // Details come after values, and the constructor reads them in that order.
        dest.writeTypedList(details);
    }

    public SelectedAttributes(Parcel in) {
        this.attributeId = in.readInt();
        this.attributeName = in.readString();
        this.values = in.createTypedArrayList(SelectedValues.CREATOR);
        // Nested details are read with this class's own CREATOR, so a detail tree of any depth is
        // rebuilt recursively. A null list comes back as null.
        this.details = in.createTypedArrayList(SelectedAttributes.CREATOR);
    }

    public static final Parcelable.Creator<SelectedAttributes> CREATOR = new Parcelable.Creator<SelectedAttributes>() {
        @Override
        public SelectedAttributes createFromParcel(Parcel source) {
            return new SelectedAttributes(source);
        }

        @Override
        public SelectedAttributes[] newArray(int size) {
            return new SelectedAttributes[size];
        }
    };
}
