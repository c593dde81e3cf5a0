package com.lannovel.jobs.rest.models.applications;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One limit of a jobs pack: its type (e.g. "APPLICATION", "SMS", "EMAIL") and how much of it the
 * pack allows and has used.
 */
public class Limits implements Parcelable {

    @SerializedName("type")
    @Expose
    public String limitType;
    @SerializedName("limitMax")
    @Expose
    public int limitMax;
    @SerializedName("limitUsed")
    @Expose
    public int limitUsed;

    public Limits() {
    }

    protected Limits(Parcel in) {
        limitType = in.readString();
        limitMax = in.readInt();
        limitUsed = in.readInt();
    }

    public static final Creator<Limits> CREATOR = new Creator<Limits>() {
        @Override
        public Limits createFromParcel(Parcel in) {
            return new Limits(in);
        }

        @Override
        public Limits[] newArray(int size) {
            return new Limits[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(limitType);
        dest.writeInt(limitMax);
        dest.writeInt(limitUsed);
    }
}
