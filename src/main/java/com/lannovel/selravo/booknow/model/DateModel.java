/*
 * Represents one bookable day: its timestamp, a label, a selection flag and the day's time slots,
 * and passes between Android components as a Parcelable. getValidTimeSlots filters out inactive
 * slots for display, and toString renders the date as a day-month-year string.
 */
package com.lannovel.selravo.booknow.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DateModel implements Parcelable {

    private long date;
    private String text;
    private boolean isSelected;
    private ArrayList<TimeModel> timeSlots;

    public DateModel() {
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public ArrayList<TimeModel> getTimeSlots() {
        return timeSlots;
    }

    /**
     * Keeps the slots whose isInactive() is false, in their original order; returns null, not an
     * empty list, when timeSlots is null, empty or holds only inactive slots.
     */
    public ArrayList<TimeModel> getValidTimeSlots() {
        ArrayList<TimeModel> list = new ArrayList<>();
        if (timeSlots != null && timeSlots.size() > 0) {
            for (TimeModel time : timeSlots) {
                if (!time.isInactive()) {
                    list.add(time);
                }
            }
        }

        return list.size() > 0 ? list : null;
    }

    public void setTimeSlots(ArrayList<TimeModel> timeSlots) {
        this.timeSlots = timeSlots;
    }

    /**
     * The long is taken as milliseconds since the epoch and formatted in the device's default
     * locale and time zone as a two-digit day, short month name and four-digit year; any exception
     * yields an empty string.
     */
    @Override
    public String toString() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            Date date = new Date(getDate());
            return sdf.format(date);
        } catch (Exception e) {
        }

        return "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(date);
        dest.writeString(text);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeList(timeSlots);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new list is created before readList fills it, so timeSlots is never null after
     * unparcelling; the slots are rebuilt with TimeModel's class loader.
     */
    public DateModel(Parcel in) {
        date = in.readLong();
        text = in.readString();
        isSelected = in.readByte() != 0;
        timeSlots = new ArrayList<>();
        in.readList(timeSlots, TimeModel.class.getClassLoader());
    }

    public static final Creator<DateModel> CREATOR = new Creator<DateModel>() {
        @Override
        public DateModel createFromParcel(Parcel in) {
            return new DateModel(in);
        }

        @Override
        public DateModel[] newArray(int size) {
            return new DateModel[size];
        }
    };

}
