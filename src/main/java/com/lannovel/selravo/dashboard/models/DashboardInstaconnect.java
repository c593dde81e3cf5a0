/*
 * Wraps a search-list response in two Parcelable levels: success and version strings plus a data
 * object whose only content is a list of DashboardInstaconnectModel entries. Both levels write
 * fields in the order their Parcel constructors read them. All fields are public and have no
 * setters.
 */
package com.lannovel.selravo.dashboard.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DashboardInstaconnect implements Parcelable {

    public String success;
    public String version;
    public DashboardInstaconnectData data;

    /**
     * Leaves data null, so readers must check it before use.
     */
    public DashboardInstaconnect() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.success);
        dest.writeString(this.version);
        // Nested data is written with flags 0 and may be null, in which case readParcelable
        // returns null.
        dest.writeParcelable(this.data, 0);
    }

    public DashboardInstaconnect(Parcel in) {
        this.success = in.readString();
        this.version = in.readString();
        // DashboardInstaconnectData's loader is what lets the Parcel resolve its CREATOR.
        this.data = in.readParcelable(DashboardInstaconnectData.class.getClassLoader());
    }

    public static final Creator<DashboardInstaconnect> CREATOR = new Creator<DashboardInstaconnect>() {
        @Override
        public DashboardInstaconnect createFromParcel(Parcel source) {
            return new DashboardInstaconnect(source);
        }

        @Override
        public DashboardInstaconnect[] newArray(int size) {
            return new DashboardInstaconnect[size];
        }
    };


    public static class DashboardInstaconnectData implements Parcelable {

        public ArrayList<DashboardInstaconnectModel> searchList;

        public DashboardInstaconnectData() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null searchList is written as -1 and read back as null by createTypedArrayList.
            dest.writeTypedList(this.searchList);
        }

        public DashboardInstaconnectData(Parcel in) {
            // Each element is rebuilt through DashboardInstaconnectModel.CREATOR.
            this.searchList = in.createTypedArrayList(DashboardInstaconnectModel.CREATOR);
        }

        public static final Creator<DashboardInstaconnectData> CREATOR = new Creator<DashboardInstaconnectData>() {
            @Override
            public DashboardInstaconnectData createFromParcel(Parcel source) {
                return new DashboardInstaconnectData(source);
            }

            @Override
            public DashboardInstaconnectData[] newArray(int size) {
                return new DashboardInstaconnectData[size];
            }
        };
    }

}
