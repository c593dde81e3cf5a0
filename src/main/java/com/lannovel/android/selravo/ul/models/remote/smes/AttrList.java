/*
 * Holds one attribute, with its id and name as strings and its list of Value entries, and parcels
 * them so ServiceTypeData can carry a list of these; the nested values are written with
 * writeTypedList and rebuilt through Value.CREATOR.
 */
package com.lannovel.android.selravo.ul.models.remote.smes;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AttrList implements Parcelable {

    private String attributeId;
    private String attributeName;
    private List<Value> values;

    /**
     * Reads id, name, then values, the order writeToParcel uses; changing the order on either side
     * would put data into the wrong string and list slots.
     */
    public AttrList(final Parcel in) {
        attributeId = in.readString();
        attributeName = in.readString();
        values = in.createTypedArrayList(Value.CREATOR);
    }

    public String getAttributeId() {
        return attributeId;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public List<Value> getValues() {
        return values;
    }

    public static final Creator<AttrList> CREATOR = new Creator<AttrList>() {
        @Override
        public AttrList createFromParcel(final Parcel in) {
            return new AttrList(in);
        }

        @Override
        public AttrList[] newArray(final int size) {
            return new AttrList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(attributeId);
        dest.writeString(attributeName);
        dest.writeTypedList(values);
    }
}
