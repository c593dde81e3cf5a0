/*
 * Carries a vendor's id, phone number, name and two status flags, and flattens them into a Parcel
 * for passing between Android components.
 */
package com.lannovel.selravo.booknow.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Vendor implements Parcelable {
    private long vendorId;
    private long phoneNumber;
    private String name;
    private boolean contacted;
    private boolean assigned;

    public Vendor() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, phone, name, assigned, contacted; the Parcel constructor reads in
        // exactly this order, so both must change together or the fields shift.
        dest.writeLong(vendorId);
        dest.writeLong(phoneNumber);
        dest.writeString(name);
        dest.writeByte((byte) (assigned ? 1 : 0));
        dest.writeByte((byte) (contacted ? 1 : 0));
    }


    public static final Creator<Vendor> CREATOR = new Creator<Vendor>() {
        @Override
        public Vendor createFromParcel(Parcel in) {
            return new Vendor(in);
        }

        @Override
        public Vendor[] newArray(int size) {
            return new Vendor[size];
        }
    };

    public Vendor(Parcel in) {
        vendorId = in.readLong();
        phoneNumber = in.readLong();
        name = in.readString();
        // A nonzero byte reads as true, matching the 1/0 encoding in writeToParcel.
        assigned = in.readByte() != 0;
        contacted = in.readByte() != 0;
    }

}
