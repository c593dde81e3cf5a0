package com.lannovel.old.models;

import android.os.Parcel;
import android.os.Parcelable;

/** The city of an ad: its id and name. */
public class AdCity implements Parcelable {

    public String id;
    public String name;

    public AdCity() {
    }

    protected AdCity(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    public static final Creator<AdCity> CREATOR = new Creator<AdCity>() {
        @Override
        public AdCity createFromParcel(Parcel in) {
            return new AdCity(in);
        }

        @Override
        public AdCity[] newArray(int size) {
            return new AdCity[size];
        }
    };
}
