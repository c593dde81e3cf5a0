/*
 * Describes one rating slot: a name, a slot rating and a list of sub-slots, read from JSON by Gson
 * and passed through Parcels. Its parcel layout is rating, then name, then sub-slot list, which
 * differs from the field order. The constructor must read in that same layout.
 */
package com.lannovel.cars.vapV2.vapmodels.carnationNew;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import parcel.CardFormWatcher;

public class SlotList implements Parcelable {
    @SerializedName("slotName")
    @Expose
    private String slotName;
    @SerializedName("slotRating")
    @Expose
    private Double slotRating;
    @SerializedName("subSlotList")
    @Expose
    private List<SubSlotList> subSlotList = new ArrayList<>();

    public String getSlotName() {
        return slotName;
    }

    public Double getSlotRating() {
        return slotRating;
    }

    public List getSubSlotList() {
        return subSlotList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The rating goes first through writeValue so that a null rating survives the round trip.
        dest.writeValue(this.slotRating);
        dest.writeString(this.slotName);
        // writeList stores each sub-slot as a generic value, so SubSlotList must be a type Parcel
        // can write.
        dest.writeList(this.subSlotList);
    }

    public SlotList() {
    }

    public SlotList(Parcel in) {
        this.slotRating = (Double) in.readValue(Double.class.getClassLoader());
        this.slotName = in.readString();
        // A new list is needed because readList adds to the list passed in rather than replacing
        // it.
        this.subSlotList = new ArrayList<SubSlotList>();
        in.readList(this.subSlotList, SubSlotList.class.getClassLoader());
    }

    public static final Creator<SlotList> CREATOR = new CardFormWatcher(17);
}
