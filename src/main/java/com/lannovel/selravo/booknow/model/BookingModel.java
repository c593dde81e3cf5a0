/*
 * Parcelable wrapper for a booking result: a success flag and a nested BookingDetails holding the
 * booking id and booking number. Each class writes its fields in writeToParcel and reads them back
 * in its Parcel constructor in the same order, and each exposes a CREATOR that calls that
 * constructor so Android can rebuild instances from a Parcel. BookNowSession keeps a
 * BookingDetails and parcels it with writeParcelable.
 */
package com.lannovel.selravo.booknow.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BookingModel implements Parcelable {
    public boolean success;
    private BookingDetails data;

    public BookingDetails getData() {
        return data;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sent as one byte and read back as true for any nonzero value.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.data, flags);
    }

    public BookingModel() {
    }

    public BookingModel(Parcel in) {
        this.success = in.readByte() != 0;
        // The BookingDetails class loader lets readParcelable find the nested CREATOR; this read
        // must come after the success byte, mirroring writeToParcel.
        this.data = in.readParcelable(BookingDetails.class.getClassLoader());
    }

    public static final Creator<BookingModel> CREATOR = new Creator<BookingModel>() {
        @Override
        public BookingModel createFromParcel(Parcel source) {
            return new BookingModel(source);
        }

        @Override
        public BookingModel[] newArray(int size) {
            return new BookingModel[size];
        }
    };

    public static class BookingDetails implements Parcelable {
        private long bookingId;
        private String bookingNumber;

        public long getBookingId() {
            return bookingId;
        }

        public String getBookingNumber() {
            return bookingNumber;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Id first, then number; the Parcel constructor below reads in exactly this order.
            dest.writeLong(this.bookingId);
            dest.writeString(this.bookingNumber);
        }

        public BookingDetails() {
        }

        public BookingDetails(Parcel in) {
            this.bookingId = in.readLong();
            this.bookingNumber = in.readString();
        }

        public static final Creator<BookingDetails> CREATOR = new Creator<BookingDetails>() {
            @Override
            public BookingDetails createFromParcel(Parcel source) {
                return new BookingDetails(source);
            }

            @Override
            public BookingDetails[] newArray(int size) {
                return new BookingDetails[size];
            }
        };
    }
}
