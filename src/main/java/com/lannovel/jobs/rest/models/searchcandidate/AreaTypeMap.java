/*
 * Holds a list of Long values under the JSON key CITY, filled by Gson and carried between Android
 * components through Parcelable, where writeToParcel and the Parcel constructor must handle the
 * same single list.
 */
package com.lannovel.jobs.rest.models.searchcandidate;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AreaTypeMap implements Parcelable {
    @SerializedName("CITY")
    @Expose
    private List<Long> CITY;

    public AreaTypeMap() {
    }

    public List<Long> getCITY() {
        return CITY;
    }

    public void setCITY(List<Long> cITY) {
        this.CITY = cITY;
    }

    public static final Parcelable.Creator<AreaTypeMap> CREATOR = new Creator<AreaTypeMap>() {


        public AreaTypeMap createFromParcel(Parcel in) {
            return new AreaTypeMap(in);
        }

        public AreaTypeMap[] newArray(int size) {
            return (new AreaTypeMap[size]);
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(CITY);
    }

    public AreaTypeMap(Parcel in) {
        // A fresh ArrayList is created before reading, so CITY is non-null after unparcelling; the
        // elements are read back with the Long class loader.
        in.readList(CITY = new ArrayList<Long>(), Long.class.getClassLoader());
    }

}
