/*
 * Holds a named list of string values and lets Android pass it between components as a Parcel;
 * writeToParcel writes name then values, and the Parcel constructor reads them back in that same
 * order.
 */
package com.lannovel.android.selravo.ul.models.remote.smelisting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AttList implements Parcelable{
    private String name;
    private List<String> values;

    public String getName() {
        return name;
    }

    public List<String> getValues() {
        return values;
    }

    public AttList(final Parcel in) {
        name = in.readString();
        // A values list written as null comes back as null, not as an empty list.
        values = in.createStringArrayList();
    }

    public static final Creator<AttList> CREATOR = new Creator<AttList>() {
        @Override
        public AttList createFromParcel(final Parcel in) {
            return new AttList(in);
        }

        @Override
        public AttList[] newArray(final int size) {
            return new AttList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(name);
        dest.writeStringList(values);
    }
}
