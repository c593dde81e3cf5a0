package com.lannovel.jobs.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A job role (e.g. "Driver") as the roles API lists it. topRole marks the roles shown on the jobs
 * home page; translatedText is the name in the user's language, or null.
 */
public class Role implements Parcelable {

    public int id;
    public String name;
    public String translatedText;
    public boolean topRole;
    public String answerId;

    public Role() {
    }

    public Role(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public Role(Parcel in) {
        id = in.readInt();
        name = in.readString();
        translatedText = in.readString();
        topRole = in.readByte() != 0;
        answerId = in.readString();
    }

    public static final Creator<Role> CREATOR = new Creator<Role>() {
        @Override
        public Role createFromParcel(Parcel in) {
            return new Role(in);
        }

        @Override
        public Role[] newArray(int size) {
            return new Role[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(translatedText);
        parcel.writeByte((byte) (topRole ? 1 : 0));
        parcel.writeString(answerId);
    }

    @Override
    public String toString() {
        return name;
    }
}
