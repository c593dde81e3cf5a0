/*
 * Wraps a response made of a success string, a version string and a nested SmeListData payload,
 * all transferable through an Android Parcel. The outer writeToParcel writes success, then
 * version, then the payload as a Parcelable, and the Parcel constructor reads them in that order,
 * loading the nested class with SmeListData's class loader. SmeListData in turn parcels a count, a
 * locality, a timestamp, a service type and three lists, including SelectedAttributes and
 * SmeProvider entries.
 */
package com.lannovel.android.selravo.ul.models.remote.listingresults;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PauseDashboard implements Parcelable {
    public static final Creator<PauseDashboard> CREATOR = new Creator<PauseDashboard>() {
        @Override
        public PauseDashboard createFromParcel(Parcel source) {

            return new PauseDashboard(source);
        }

        @Override
        public PauseDashboard[] newArray(int size) {
            return new PauseDashboard[size];
        }
    };
    public String success;
    public SmeListData data;
    public String version;

    public PauseDashboard() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(success);
        p.writeString(version);
        // writeParcelable records the concrete class name ahead of the payload, which
        // readParcelable needs to find the right CREATOR; a null data is written as a marker that
        // reads back as null.
        p.writeParcelable(data, 0);
    }

    public PauseDashboard(Parcel p) {
        success = p.readString();
        version = p.readString();
        data = p.readParcelable(SmeListData.class.getClassLoader());
    }

    public static class SmeListData implements Parcelable {
        public static final Creator<SmeListData> CREATOR = new Creator<SmeListData>() {
            @Override
            public SmeListData createFromParcel(Parcel source) {

                return new SmeListData(source);
            }

            @Override
            public SmeListData[] newArray(int size) {
                return new SmeListData[size];
            }
        };

        public String locality;

        public long createdTime;

        public String serviceType;

        public ArrayList<SelectedAttributes> attributeNameList;

        public ArrayList<String> searchAttrList;

        public ArrayList<SmeProvider> smeList;

        /**
         * The one private field, exposed read-only through getNonWorkingHoursMessage and written
         * last in the parcel.
         */
        private String nonWorkingHoursMessage;

        public int totalResult;

        public boolean lannovelConnect;

        public String getNonWorkingHoursMessage() {
            return nonWorkingHoursMessage;
        }

        public SmeListData() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel p, int flags) {
            p.writeInt(totalResult);
            p.writeString(locality);
            p.writeLong(createdTime);
            p.writeString(serviceType);
            p.writeTypedList(attributeNameList);
            p.writeStringList(searchAttrList);
            p.writeTypedList(smeList);
            // The boolean goes out as one byte, 1 for true and 0 for false, and the reader treats
            // any nonzero byte as true.
            p.writeByte((byte) (lannovelConnect ? 1 : 0));
            p.writeString(nonWorkingHoursMessage);
        }

        public SmeListData(Parcel p) {

            // Reads mirror the write order field for field, starting with totalResult rather than
            // following the declaration order.
            totalResult = p.readInt();
            locality = p.readString();
            createdTime = p.readLong();
            serviceType = p.readString();
            attributeNameList = p.createTypedArrayList(SelectedAttributes.CREATOR);
            searchAttrList = p.createStringArrayList();
            smeList = p.createTypedArrayList(SmeProvider.CREATOR);
            lannovelConnect = p.readByte() != 0;
            nonWorkingHoursMessage = p.readString();
        }
    }
}
