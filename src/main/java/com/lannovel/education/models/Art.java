package com.lannovel.education.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One course of a course group, carried in a Parcel with the group. No field of it is read.
 */
public class Art implements Parcelable
{

    public Art() {
    }

    public Art(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<Art> CREATOR = new Parcelable.Creator<Art>() {
        @Override
        public Art createFromParcel(Parcel source) {
            return new Art(source);
        }

        @Override
        public Art[] newArray(int size) {
            return new Art[size];
        }
    };
}
