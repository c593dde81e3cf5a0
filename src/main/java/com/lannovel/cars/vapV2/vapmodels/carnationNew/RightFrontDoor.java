package com.lannovel.cars.vapV2.vapmodels.carnationNew;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import parcel.CardFormWatcher;

/**
 * The inspection's finding on the right front door: its status ("Original" when untouched), where the dent
 * is, its size and severity ("Major" or "Minor"), and the photo of it.
 */
public class RightFrontDoor implements Parcelable {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("size")
    @Expose
    private String size;
    @SerializedName("severity")
    @Expose
    private String severity;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    public String getStatus() {
        return status;
    }

    public String getLocation() {
        return location;
    }

    public String getSize() {
        return size;
    }

    public String getSeverity() {
        return severity;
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
        dest.writeString(status);
        dest.writeString(location);
        dest.writeString(size);
        dest.writeString(severity);
        dest.writeString(imageUrl);
    }

    public RightFrontDoor() {
    }

    public RightFrontDoor(Parcel in) {
        status = in.readString();
        location = in.readString();
        size = in.readString();
        severity = in.readString();
        imageUrl = in.readString();
    }

    public static final Creator<RightFrontDoor> CREATOR = new CardFormWatcher(41);
}
