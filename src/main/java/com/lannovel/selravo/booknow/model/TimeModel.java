package com.lannovel.selravo.booknow.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One time slot of a bookable day: when it starts and ends, and whether it can no longer be
 * booked. It shows as "start - end".
 */
public class TimeModel implements Parcelable {

    private String slotStartTime;
    private String slotEndTime;
    private boolean inactive;

    public TimeModel() {
    }

    protected TimeModel(Parcel in) {
        slotStartTime = in.readString();
        slotEndTime = in.readString();
        inactive = in.readByte() != 0;
    }

    public String getSlotStartTime() {
        return slotStartTime;
    }

    public String getSlotEndTime() {
        return slotEndTime;
    }

    public boolean isInactive() {
        return inactive;
    }

    @Override
    public String toString() {
        return slotStartTime + " - " + slotEndTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(slotStartTime);
        dest.writeString(slotEndTime);
        dest.writeByte((byte) (inactive ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TimeModel> CREATOR = new Creator<TimeModel>() {
        @Override
        public TimeModel createFromParcel(Parcel in) {
            return new TimeModel(in);
        }

        @Override
        public TimeModel[] newArray(int size) {
            return new TimeModel[size];
        }
    };
}
