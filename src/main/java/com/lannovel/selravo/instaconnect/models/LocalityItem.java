/*
 * Describes a locality by name and id and can be passed through a Parcel. The write order,
 * location then id, must match the read order in the Parcel constructor.
 */
package com.lannovel.selravo.instaconnect.models;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalityItem implements Parcelable {

    public String location;

    public long id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.location);
        dest.writeLong(this.id);
    }

    public LocalityItem() {}

    /**
     * Reads location first, then id, mirroring writeToParcel; swapping them would misread the
     * Parcel.
     */
    public LocalityItem(Parcel in) {
        this.location = in.readString();
        this.id = in.readLong();
    }

    /**
     * Android looks up CREATOR to rebuild items and arrays from a Parcel.
     */
    public static final Parcelable.Creator<LocalityItem> CREATOR =
            new Parcelable.Creator<LocalityItem>() {
                public LocalityItem createFromParcel(Parcel source) {
                    return new LocalityItem(source);
                }

                public LocalityItem[] newArray(int size) {
                    return new LocalityItem[size];
                }
            };
}
