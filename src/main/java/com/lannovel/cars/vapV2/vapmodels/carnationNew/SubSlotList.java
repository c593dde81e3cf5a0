package com.lannovel.cars.vapV2.vapmodels.carnationNew;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import parcel.CardFormWatcher;

/**
 * One check of an inspection slot: its name, rating and photo (CarsInspectionActivity shows the
 * name and photo of each).
 */
public class SubSlotList implements Parcelable {
    @SerializedName("subSlotName")
    @Expose
    private String subSlotName;
    @SerializedName("subSlotRating")
    @Expose
    private Double subSlotRating;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    public String getSubSlotName() {
        return subSlotName;
    }

    public Double getSubSlotRating() {
        return subSlotRating;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subSlotName);
        dest.writeValue(subSlotRating);
        dest.writeString(imageUrl);
    }

    public SubSlotList() {
    }

    public SubSlotList(Parcel in) {
        subSlotName = in.readString();
        subSlotRating = (Double) in.readValue(Double.class.getClassLoader());
        imageUrl = in.readString();
    }

    public static final Creator<SubSlotList> CREATOR = new CardFormWatcher(43);
}
