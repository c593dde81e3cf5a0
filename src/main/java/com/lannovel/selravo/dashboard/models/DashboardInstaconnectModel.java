/*
 * Carries one search entry, with ids, category and place names, two counts, two timestamps,
 * selected attributes, a rating and a feedback flag, across a Parcel. writeToParcel and the Parcel
 * constructor must list fields in the same order, since the Parcel holds values by position only.
 * All fields are public, and the no-arg constructor leaves them at their defaults.
 */
package com.lannovel.selravo.dashboard.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannovel.selravo.instaconnect.models.SelectedAttributes;

import java.util.ArrayList;

public class DashboardInstaconnectModel implements Parcelable {

    public long searchId;
    public int status;
    public String categoryName;
    public String subCategoryName;
    public String city;
    public String locality;
    public long timestamp;
    public long numberofSMEsConntected;
    public long numberofSMEsPending;
    public long needCreatedTime;
    public ArrayList<SelectedAttributes> attributeNameList;
    public float rating;
    public boolean feedbackRequired;
    public String serviceName;

    public DashboardInstaconnectModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.searchId);
        dest.writeInt(this.status);
        dest.writeString(this.categoryName);
        dest.writeString(this.subCategoryName);
        dest.writeString(this.city);
        dest.writeString(this.locality);
        // timestamp and needCreatedTime are separate longs written one after the other; swapping
        // their order on only one side would silently exchange them.
        dest.writeLong(this.timestamp);
        dest.writeLong(this.numberofSMEsConntected);
        dest.writeLong(this.numberofSMEsPending);
        dest.writeLong(this.needCreatedTime);
        // A null attribute list is written as -1 and comes back null; on read, each element goes
        // through SelectedAttributes.CREATOR.
        dest.writeTypedList(this.attributeNameList);
        dest.writeFloat(this.rating);
        // The boolean is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.feedbackRequired ? (byte) 1 : (byte) 0);
        dest.writeString(this.serviceName);
    }

    public DashboardInstaconnectModel(Parcel in) {
        this.searchId = in.readLong();
        this.status = in.readInt();
        this.categoryName = in.readString();
        this.subCategoryName = in.readString();
        this.city = in.readString();
        this.locality = in.readString();
        this.timestamp = in.readLong();
        this.numberofSMEsConntected = in.readLong();
        this.numberofSMEsPending = in.readLong();
        this.needCreatedTime = in.readLong();
        this.attributeNameList = in.createTypedArrayList(SelectedAttributes.CREATOR);
        this.rating = in.readFloat();
        // Any nonzero byte reads as true, which matches the 1 written for true.
        this.feedbackRequired = in.readByte() != 0;
        this.serviceName = in.readString();
    }

    public static final Creator<DashboardInstaconnectModel> CREATOR = new Creator<DashboardInstaconnectModel>() {
        @Override
        public DashboardInstaconnectModel createFromParcel(Parcel source) {
            return new DashboardInstaconnectModel(source);
        }

        @Override
        public DashboardInstaconnectModel[] newArray(int size) {
            return new DashboardInstaconnectModel[size];
        }
    };
}
