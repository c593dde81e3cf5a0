/*
 * Holds a rate line's name and price, both kept as strings, as mapped from JSON by Gson, and
 * passes them between Android components as a Parcelable. The parcel constructor reads name then
 * price, the same order writeToParcel writes them, so the two must change together.
 */
package com.lannovel.selravo.booknow.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RateItem implements Parcelable
{
    @Expose
    @SerializedName("name")
	private String name;
	@Expose
    @SerializedName("price")
    private String price;

    public RateItem() {

    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(price);
    }

    public static final Creator<RateItem> CREATOR = new Creator<RateItem>() {
        public RateItem createFromParcel(final Parcel in) {
            return new RateItem(in);
        }

        public RateItem[] newArray(final int size) {
            return new RateItem[size];
        }
    };

    public RateItem(final Parcel in) {
        name = in.readString();
        price = in.readString();
    }

    @Override
    public int describeContents() {
		return 0;
	}
}
