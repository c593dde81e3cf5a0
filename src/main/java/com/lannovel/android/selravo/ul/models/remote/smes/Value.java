/*
 * Holds one attribute value as a numeric id and a name, and parcels it so that AttrList can hold a
 * typed list of these.
 */
package com.lannovel.android.selravo.ul.models.remote.smes;

import android.os.Parcel;
import android.os.Parcelable;

public class Value implements Parcelable {
    private long valueId;
    private String valueName;

    public long getValueId() {
        return valueId;
    }

    public String getValueName() {
        return valueName;
    }

    /**
     * Reads the long before the string, as writeToParcel writes them: for id 7 and name "x" the
     * parcel holds 7 then "x", and reading the string first would misread both values.
     */
    public Value(final Parcel in) {
        valueId = in.readLong();
        valueName = in.readString();
    }

    public static final Creator<Value> CREATOR = new Creator<Value>() {
        @Override
        public Value createFromParcel(final Parcel in) {
            return new Value(in);
        }

        @Override
        public Value[] newArray(final int size) {
            return new Value[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(valueId);
        dest.writeString(valueName);
    }
}
