/*
 * Holds an overall rating, a list of rating slots and the butterfly panel status, which Gson fills
 * from camelCase keys and Android moves between components as a Parcelable. writeToParcel and the
 * Parcel constructor handle the three fields in the same order: rating, then slot list, then panel
 * status.
 */
package com.lannovel.cars.vapV2.vapmodels.carnationNew;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import parcel.CardFormWatcher;

public class NewVapDataModel implements Parcelable {
    @SerializedName("overallRating")
    @Expose
    private Double overallRating;
    /**
     * The empty list stays when the key is absent, but an explicit JSON null replaces it with
     * null.
     */
    @SerializedName("slotList")
    @Expose
    private List<SlotList> slotList = new ArrayList<>();
    @SerializedName("butterflyStatus")
    @Expose
    private ButterflyStatus butterflyStatus;

    public Double getOverallRating() {
        return overallRating;
    }

    public List getSlotList() {
        return slotList;
    }

    public ButterflyStatus getButterflyStatus() {
        return butterflyStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue can carry a null Double, which writeDouble could not.
        dest.writeValue(this.overallRating);
        dest.writeList(this.slotList);
        dest.writeParcelable(this.butterflyStatus, flags);
    }

    public NewVapDataModel() {
    }

    public NewVapDataModel(Parcel in) {
        this.overallRating = (Double) in.readValue(Double.class.getClassLoader());
        // A fresh list is created first because readList appends into the list it is given.
        this.slotList = new ArrayList<SlotList>();
        in.readList(this.slotList, SlotList.class.getClassLoader());
        this.butterflyStatus = in.readParcelable(ButterflyStatus.class.getClassLoader());
    }

    public static final Creator<NewVapDataModel> CREATOR = new CardFormWatcher(12);
}
