/*
 * Wraps a success flag and a list of DateModel entries so the pair can cross Android component
 * boundaries as a Parcel. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order, flag byte first and then the list.
 */
package com.lannovel.selravo.booknow.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TimeSlotResponse implements Parcelable{

    public static final Creator<TimeSlotResponse> CREATOR = new Creator<TimeSlotResponse>() {
        @Override
        public TimeSlotResponse createFromParcel(Parcel in) {
            return new TimeSlotResponse(in);
        }

        @Override
        public TimeSlotResponse[] newArray(int size) {
            return new TimeSlotResponse[size];
        }
    };
    private boolean success;

    private ArrayList<DateModel> data;

    public TimeSlotResponse() {
    }

    public ArrayList<DateModel> getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(ArrayList<DateModel> data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (success ? 1:0));
        dest.writeList(data);
    }

    public TimeSlotResponse(Parcel in) {
        success = in.readByte()!=0;
        data = new ArrayList<>();
        // The DateModel class loader is passed so list elements can be rebuilt as DateModel
        // objects.
        in.readList(data, DateModel.class.getClassLoader());
    }
}
