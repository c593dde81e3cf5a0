/*
 * An SNBAdModel ad with an attached Deals object, made Parcelable. The parcel constructor lets the
 * superclass read first and then reads dealData, which mirrors writeToParcel writing the
 * superclass part first. Changing either order breaks the read.
 */
package com.lannovel.models.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannovel.old.models.SNBAdModel;

public class DealAd extends SNBAdModel implements Parcelable {

    private Deals dealData;

    public DealAd(Parcel in) {
        super(in);
        // The Deals class loader lets readParcelable find its CREATOR; a null deal reads back
        // null.
        dealData = in.readParcelable(Deals.class.getClassLoader());
    }

    public Deals getDealData() {
        return dealData;
    }

    public void setDealData(Deals dealData) {
        this.dealData = dealData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(dealData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DealAd> CREATOR = new Creator<DealAd>() {
        @Override
        public DealAd createFromParcel(Parcel in) {

            return new DealAd(in);
        }

        @Override
        public DealAd[] newArray(int size) {
            return new DealAd[size];
        }
    };
}
