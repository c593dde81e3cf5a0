/*
 * Mutable Parcelable record of a booking: id, number, slot start time, service name, date
 * timestamp, reschedule flag and consumer name, each with a getter and a setter that stores the
 * value as given. The parcel order is id, timestamp, consumer name, service name, number,
 * reschedule byte, then slot start time, which differs from the field order. writeToParcel and the
 * Parcel constructor must therefore change together when a field is added or moved, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.lannovel.selravo.booknow.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BooknowData implements Parcelable {

    private long mBookingId;
    private String mBookingNumber;
    private String mSlotStartTime;
    private String mServiceName;
    private long mDateTimestamp;
    private boolean isReschedule;
    private String consumerName;

    public long getBookingId() {
        return mBookingId;
    }

    public String getBookingNumber() {
        return mBookingNumber;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public long getDateTimestamp() {
        return mDateTimestamp;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public String getSlotStartTime() {
        return mSlotStartTime;
    }

    public boolean isReschedule() {
        return isReschedule;
    }

    public void setBookingId(long bookingId) {
        mBookingId = bookingId;
    }

    public void setBookingNumber(String bookingNumber) {
        mBookingNumber = bookingNumber;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public void setDateTimestamp(long dateTimestamp) {
        mDateTimestamp = dateTimestamp;
    }

    public void setReschedule(boolean reschedule) {
        isReschedule = reschedule;
    }

    public void setServiceName(String serviceName) {
        mServiceName = serviceName;
    }

    public void setSlotStartTime(String slotStartTime) {
        mSlotStartTime = slotStartTime;
    }

    public BooknowData() {
    }

    /**
     * Returns 0 since no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two longs go first, then the strings with the flag between number and slot time;
        // swapping two string writes would raise no error but would silently swap those values
        // when read.
        dest.writeLong(this.mBookingId);
        dest.writeLong(this.mDateTimestamp);
        dest.writeString(this.consumerName);
        dest.writeString(this.mServiceName);
        dest.writeString(this.mBookingNumber);
        // 1 for a reschedule, 0 otherwise; read back as true for any nonzero byte.
        dest.writeByte(this.isReschedule ? (byte) 1 : (byte) 0);
        dest.writeString(this.mSlotStartTime);
    }

    /**
     * Mirrors writeToParcel read for read; the empty constructor above serves callers that fill
     * the record through setters.
     */
    public BooknowData(Parcel in) {
        this.mBookingId = in.readLong();
        this.mDateTimestamp = in.readLong();
        this.consumerName = in.readString();
        this.mServiceName = in.readString();
        this.mBookingNumber = in.readString();
        this.isReschedule = in.readByte() != 0;
        this.mSlotStartTime = in.readString();
    }

    public static final Creator<BooknowData> CREATOR = new Creator<BooknowData>() {
        @Override
        public BooknowData createFromParcel(Parcel source) {
            return new BooknowData(source);
        }

        @Override
        public BooknowData[] newArray(int size) {
            return new BooknowData[size];
        }
    };
}
