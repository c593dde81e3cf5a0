/*
 * Holds a bookings response in two Parcelable levels: the outer object carries success and version
 * strings plus a data object, and the nested data class carries a count and a list of booking
 * models. Each writeToParcel writes fields in exactly the order its Parcel constructor reads them,
 * so adding or moving a field means changing both sides together. Outside the Parcel constructors,
 * nothing in this class assigns the outer fields.
 */
package com.lannovel.selravo.dashboard.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DashboardBooknow implements Parcelable {

    private String success;
    private String version;
    private DashboardBooknowData data;

    public DashboardBooknow() {
    }

    public DashboardBooknowData getData() {
        return data;
    }

    public String getSuccess() {
        return success;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.success);
        dest.writeString(this.version);
        // Writes the nested data with flags 0 rather than the caller's flags; a null data is
        // recorded as such and read back as null.
        dest.writeParcelable(this.data, 0);
    }

    public DashboardBooknow(Parcel in) {
        this.success = in.readString();
        this.version = in.readString();
        // The nested class's loader lets the Parcel find DashboardBooknowData's CREATOR.
        this.data = in.readParcelable(DashboardBooknowData.class.getClassLoader());
    }

    public static final Creator<DashboardBooknow> CREATOR = new Creator<DashboardBooknow>() {
        @Override
        public DashboardBooknow createFromParcel(Parcel source) {
            return new DashboardBooknow(source);
        }

        @Override
        public DashboardBooknow[] newArray(int size) {
            return new DashboardBooknow[size];
        }
    };


    public static class DashboardBooknowData implements Parcelable {

        /**
         * count travels separately from bookings, and nothing here keeps it equal to
         * bookings.size().
         */
        public int count;
        public ArrayList<DashboardBooknowModel> bookings;

        public DashboardBooknowData() {
        }

        public ArrayList<DashboardBooknowModel> getBookings() {
            return bookings;
        }

        public int getCount() {
            return count;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.count);
            // A null bookings list is written as length -1, and createTypedArrayList turns that
            // back into null.
            dest.writeTypedList(this.bookings);
        }

        public DashboardBooknowData(Parcel in) {
            this.count = in.readInt();
            this.bookings = in.createTypedArrayList(DashboardBooknowModel.CREATOR);
        }

        public static final Creator<DashboardBooknowData> CREATOR = new Creator<DashboardBooknowData>() {
            @Override
            public DashboardBooknowData createFromParcel(Parcel source) {
                return new DashboardBooknowData(source);
            }

            @Override
            public DashboardBooknowData[] newArray(int size) {
                return new DashboardBooknowData[size];
            }
        };
    }


}
