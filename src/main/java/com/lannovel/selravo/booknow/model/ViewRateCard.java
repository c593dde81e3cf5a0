/*
 * A named rate card with its list of RateItem rows, mapped from JSON by Gson, plus a selection
 * flag; all three fields travel in a Parcel.
 */
package com.lannovel.selravo.booknow.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ViewRateCard implements Parcelable {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("list")
    private ArrayList<RateItem> list;
    private boolean isSelected = false;

    public ArrayList<RateItem> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // Writes the items with RateItem's own writer; createTypedArrayList in the constructor
        // reads them back, and a null list comes back as null.
        dest.writeTypedList(list);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public ViewRateCard() {
    }

    public static final Creator<ViewRateCard> CREATOR = new Creator<ViewRateCard>() {
        @Override
        public ViewRateCard createFromParcel(Parcel in) {
            return new ViewRateCard(in);
        }

        @Override
        public ViewRateCard[] newArray(int size) {
            return new ViewRateCard[size];
        }
    };

    public ViewRateCard(Parcel in) {
        name = in.readString();
        list = in.createTypedArrayList(RateItem.CREATOR);
        isSelected = in.readByte() != 0;
    }
}
