package com.lannovel.selravo.booknow.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A sub-category of the tasks picked for a booking.
 */
public class BookingSelectedSubCat implements Parcelable {

    private long subCatId;
    private String subCatName;

    public long getSubCatId() {
        return subCatId;
    }

    public String getSubCatName() {
        return subCatName;
    }

    protected BookingSelectedSubCat(Parcel in) {
        subCatId = in.readLong();
        subCatName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(subCatId);
        dest.writeString(subCatName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BookingSelectedSubCat> CREATOR = new Creator<BookingSelectedSubCat>() {
        @Override
        public BookingSelectedSubCat createFromParcel(Parcel in) {
            return new BookingSelectedSubCat(in);
        }

        @Override
        public BookingSelectedSubCat[] newArray(int size) {
            return new BookingSelectedSubCat[size];
        }
    };
}
