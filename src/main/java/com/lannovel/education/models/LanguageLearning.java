package com.lannovel.education.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One course of a course group, carried in a Parcel with the group. No field of it is read.
 */
public class LanguageLearning implements Parcelable
{

    public LanguageLearning() {
    }

    public LanguageLearning(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<LanguageLearning> CREATOR = new Parcelable.Creator<LanguageLearning>() {
        @Override
        public LanguageLearning createFromParcel(Parcel source) {
            return new LanguageLearning(source);
        }

        @Override
        public LanguageLearning[] newArray(int size) {
            return new LanguageLearning[size];
        }
    };
}
