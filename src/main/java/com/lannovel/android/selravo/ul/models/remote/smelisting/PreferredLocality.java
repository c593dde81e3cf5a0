/*
 * Holds a city and the list of locality names for it, and parcels them as a string then a string
 * list so that Service can carry a list of these inside its own parcel.
 */
package com.lannovel.android.selravo.ul.models.remote.smelisting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PreferredLocality implements Parcelable{
    private String city;
    private List<String> localities;

    public String getCity() {
        return city;
    }

    public List<String> getLocalities() {
        return localities;
    }

    /**
     * Reads city before localities, matching writeToParcel; a localities list written as null is
     * read back as null.
     */
    public PreferredLocality(final Parcel in) {
        city = in.readString();
        localities = in.createStringArrayList();
    }

    public static final Creator<PreferredLocality> CREATOR = new Creator<PreferredLocality>() {
        @Override
        public PreferredLocality createFromParcel(final Parcel in) {
            return new PreferredLocality(in);
        }

        @Override
        public PreferredLocality[] newArray(final int size) {
            return new PreferredLocality[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(city);
        dest.writeStringList(localities);
    }
}
