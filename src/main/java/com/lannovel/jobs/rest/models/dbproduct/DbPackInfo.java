/*
 * Holds day, month and total consumption counts and limits, plus the start and end of the current
 * period, all kept as strings as Gson reads them from JSON. It implements Parcelable so an
 * instance can pass through an Intent or Bundle. writeToParcel writes the eight fields, and the
 * Parcel constructor, invoked by CREATOR, reads them back in the same order.
 */
package com.lannovel.jobs.rest.models.dbproduct;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DbPackInfo implements Parcelable {
    @SerializedName("dayConsumeCount")
    @Expose
    private String dayConsumeCount;
    @SerializedName("monthConsumeCount")
    @Expose
    private String monthConsumeCount;
    @SerializedName("totalConsumeCount")
    @Expose
    private String totalConsumeCount;
    @SerializedName("dayLimit")
    @Expose
    private String dayLimit;
    @SerializedName("monthLimit")
    @Expose
    private String monthLimit;
    @SerializedName("totalLimit")
    @Expose
    private String totalLimit;
    @SerializedName("currStart")
    @Expose
    private String currStart;
    @SerializedName("currEnd")
    @Expose
    private String currEnd;

    public String getCurrEnd() {
        return currEnd;
    }

    public String getCurrStart() {
        return currStart;
    }

    public String getDayConsumeCount() {
        return dayConsumeCount;
    }

    public String getDayLimit() {
        return dayLimit;
    }

    public String getMonthConsumeCount() {
        return monthConsumeCount;
    }

    public String getMonthLimit() {
        return monthLimit;
    }

    public String getTotalConsumeCount() {
        return totalConsumeCount;
    }

    public String getTotalLimit() {
        return totalLimit;
    }

    /**
     * Android requires a static field named exactly CREATOR to rebuild Parcelable objects; this
     * one delegates to the Parcel constructor and to plain array allocation.
     */
    public static final Creator<DbPackInfo> CREATOR = new Creator<DbPackInfo>() {
        @Override
        public DbPackInfo createFromParcel(Parcel source) {
            return new DbPackInfo(source);
        }

        @Override
        public DbPackInfo[] newArray(int size) {
            return new DbPackInfo[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order must match the reads in DbPackInfo(Parcel). A parcel carries no field names, so
     * swapping two writes would silently give, for example, dayLimit the value of dayConsumeCount.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dayConsumeCount);
        dest.writeString(this.monthConsumeCount);
        dest.writeString(this.totalConsumeCount);
        dest.writeString(this.dayLimit);
        dest.writeString(this.monthLimit);
        dest.writeString(this.totalLimit);
        dest.writeString(this.currStart);
        dest.writeString(this.currEnd);
    }

    /**
     * No-argument constructor, which Gson uses when it builds an instance from JSON.
     */
    public DbPackInfo() {
    }

    public DbPackInfo(Parcel in) {
        this.dayConsumeCount = in.readString();
        this.monthConsumeCount = in.readString();
        this.totalConsumeCount = in.readString();
        this.dayLimit = in.readString();
        this.monthLimit = in.readString();
        this.totalLimit = in.readString();
        this.currStart = in.readString();
        this.currEnd = in.readString();
    }
}
