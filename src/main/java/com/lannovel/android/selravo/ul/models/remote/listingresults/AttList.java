/*
 * Pairs an attribute name with a list of Value entries and carries both through an Android Parcel.
 * The name is written first and the typed list second, and the Parcel constructor reads them in
 * the same order, rebuilding each list element through Value.CREATOR.
 */
package com.lannovel.android.selravo.ul.models.remote.listingresults;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AttList implements Parcelable {
    public static final Creator<AttList> CREATOR = new Creator<AttList>() {
        @Override
        public AttList createFromParcel(Parcel source) {
            return new AttList(source);
        }

        @Override
        public AttList[] newArray(int size) {
            return new AttList[size];
        }
    };
    private String attributeName;
    private List<Value> values = null;

    public AttList(Parcel p) {
        attributeName = p.readString();
        // Replaces the null initial value, and stays null if a null list was written.
        values = p.createTypedArrayList(Value.CREATOR);
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public List<Value> getValues() {
        return values;
    }

    public void setValues(List<Value> values) {
        this.values = values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(attributeName);
        p.writeTypedList(values);
    }
}
