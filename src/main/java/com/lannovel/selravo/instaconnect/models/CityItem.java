/*
 * Describes a city by name and two ids, and can be passed through a Parcel. writeToParcel and the
 * Parcel constructor must keep the same order: name, cityId, then babelCityId.
 */
package com.lannovel.selravo.instaconnect.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CityItem implements Parcelable {

    public String cityName;

    public long cityId;

    public long babelCityId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cityName);
        dest.writeLong(this.cityId);
        dest.writeLong(this.babelCityId);
    }

    public CityItem() {}

    /**
     * Reads values in exactly the order writeToParcel wrote them, since a Parcel stores values by
     * position.
     */
    public CityItem(Parcel in) {
        this.cityName = in.readString();
        this.cityId = in.readLong();
        this.babelCityId = in.readLong();
    }

    /**
     * Android looks up CREATOR to rebuild single items and arrays from a Parcel.
     */
    public static final Parcelable.Creator<CityItem> CREATOR =
            new Parcelable.Creator<CityItem>() {
                public CityItem createFromParcel(Parcel source) {
                    return new CityItem(source);
                }

                public CityItem[] newArray(int size) {
                    return new CityItem[size];
                }
            };
}
