package com.lannovel.models.ad;

import android.os.Parcel;
import android.os.Parcelable;

/** The city of an ad: its id and its name, as the ad APIs send them. */
public class City implements Parcelable {

    public String id;
    public String name;

    public City() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        public City[] newArray(int size) {
            return new City[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    public City(Parcel in) {
        id = in.readString();
        name = in.readString();
    }
}
