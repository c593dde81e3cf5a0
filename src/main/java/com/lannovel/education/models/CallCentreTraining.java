package com.lannovel.education.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One course of a course group, carried in a Parcel with the group. No field of it is read.
 */
public class CallCentreTraining implements Parcelable
{

    public CallCentreTraining() {
    }

    public CallCentreTraining(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<CallCentreTraining> CREATOR = new Parcelable.Creator<CallCentreTraining>() {
        @Override
        public CallCentreTraining createFromParcel(Parcel source) {
            return new CallCentreTraining(source);
        }

        @Override
        public CallCentreTraining[] newArray(int size) {
            return new CallCentreTraining[size];
        }
    };
}
