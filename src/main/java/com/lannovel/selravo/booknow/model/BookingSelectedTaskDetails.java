/*
 * One selected task line: id, name, number of units, unit cost and a float total cost, each with
 * getter and setter. hasTaskUnitCostRe0or1 applies the same at-most-1 threshold that
 * BookNowSession.computeTotalCost uses for hasLowUnitCostTask. The Parcel constructor reads id,
 * name, units, unit cost and total in the order writeToParcel writes them, and it is the only
 * constructor, so instances come through CREATOR.
 */
package com.lannovel.selravo.booknow.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BookingSelectedTaskDetails implements Parcelable {
    private long taskId;
    private String taskName;
    private int numberOfUnits;
    private long unitCost;
    /**
     * Held on its own and not derived here from numberOfUnits times unitCost; the setters never
     * recompute it.
     */
    private float taskTotalCost;

    public int getNumberOfUnits() {
        return numberOfUnits;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public float getTaskTotalCost() {
        return taskTotalCost;
    }

    public long getUnitCost() {
        return unitCost;
    }

    /**
     * True for 0, 1 and any negative cost; e.g. unitCost 1 gives true, 2 gives false.
     */
    public boolean hasTaskUnitCostRe0or1() {
        return unitCost <= 1;
    }

    public void setNumberOfUnits(final int numberOfUnits) {
        this.numberOfUnits = numberOfUnits;
    }

    public void setTaskId(final long taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(final String taskName) {
        this.taskName = taskName;
    }

    public void setTaskTotalCost(final float taskTotalCost) {
        this.taskTotalCost = taskTotalCost;
    }

    public void setUnitCost(final long unitCost) {
        this.unitCost = unitCost;
    }

    /**
     * Must match writeToParcel read for read: long, string, int, long, float.
     */
    public BookingSelectedTaskDetails(Parcel in) {
        this.taskId = in.readLong();
        this.taskName = in.readString();
        this.numberOfUnits = in.readInt();
        this.unitCost = in.readLong();
        this.taskTotalCost = in.readFloat();
    }

    public static final Creator<BookingSelectedTaskDetails> CREATOR = new Creator<BookingSelectedTaskDetails>() {
        @Override
        public BookingSelectedTaskDetails createFromParcel(Parcel source) {
            return new BookingSelectedTaskDetails(source);
        }

        @Override
        public BookingSelectedTaskDetails[] newArray(int size) {
            return new BookingSelectedTaskDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.taskId);
        dest.writeString(this.taskName);
        dest.writeInt(this.numberOfUnits);
        dest.writeLong(this.unitCost);
        dest.writeFloat(this.taskTotalCost);
    }
}
