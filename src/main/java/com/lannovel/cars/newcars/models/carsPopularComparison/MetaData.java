package com.lannovel.cars.newcars.models.carsPopularComparison;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "MetaData" block of the popular-comparison reply: the id of the request that produced it.
 */
public class MetaData implements Parcelable {

    @SerializedName("requestId")
    @Expose
    private String requestId;

    public MetaData() {
    }

    public MetaData(Parcel in) {
        requestId = in.readString();
    }

    public String getRequestId() {
        return requestId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestId);
    }

    public static final Parcelable.Creator<MetaData> CREATOR = new Parcelable.Creator<MetaData>() {
        public MetaData createFromParcel(Parcel in) {
            return new MetaData(in);
        }

        public MetaData[] newArray(int size) {
            return new MetaData[size];
        }
    };
}
