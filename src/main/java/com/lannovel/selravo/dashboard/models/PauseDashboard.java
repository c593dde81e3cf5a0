/*
 * Wraps a provider-list response in two Parcelable levels: success and version strings plus a data
 * object holding a result count, locality, creation time, service type, selected attributes,
 * search attribute strings, the SmeProvider list and a flag. Each level writes fields in the order
 * its Parcel constructor reads them, so a change to one side needs the same change to the other.
 * All fields are public and have no setters.
 */
package com.lannovel.selravo.dashboard.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannovel.selravo.instaconnect.models.SelectedAttributes;
import com.lannovel.selravo.instaconnect.models.SmeProvider;

import java.util.ArrayList;

public class PauseDashboard implements Parcelable {

    public String success;
    public String version;
    public SmeListData data;

    public PauseDashboard() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.success);
        dest.writeString(this.version);
        // The nested data goes out with flags 0 and may be null, in which case the reading side
        // returns null.
        dest.writeParcelable(this.data, 0);
    }

    public PauseDashboard(Parcel in) {
        this.success = in.readString();
        this.version = in.readString();
        this.data = in.readParcelable(SmeListData.class.getClassLoader());
    }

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

    public static class SmeListData implements Parcelable {

        /**
         * totalResult is stored apart from smeList, and nothing here ties it to smeList.size().
         */
        public int totalResult;
        public String locality;
        public long createdTime;
        public String serviceType;
        public ArrayList<SelectedAttributes> attributeNameList;
        public ArrayList<String> searchAttrList;
        public ArrayList<SmeProvider> smeList;
        public boolean lannovelConnect;

        public SmeListData() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.totalResult);
            dest.writeString(this.locality);
            dest.writeLong(this.createdTime);
            dest.writeString(this.serviceType);
            // The three lists are written back to back; each null list is written as -1 and read
            // back as null.
            dest.writeTypedList(this.attributeNameList);
            dest.writeStringList(this.searchAttrList);
            dest.writeTypedList(this.smeList);
            // The flag travels as one byte, 1 or 0, and the reader treats any nonzero byte as
            // true.
            dest.writeByte(this.lannovelConnect ? (byte) 1 : (byte) 0);
        }

        public SmeListData(Parcel in) {
            this.totalResult = in.readInt();
            this.locality = in.readString();
            this.createdTime = in.readLong();
            this.serviceType = in.readString();
            this.attributeNameList = in.createTypedArrayList(SelectedAttributes.CREATOR);
            this.searchAttrList = in.createStringArrayList();
            // Each provider is rebuilt by SmeProvider.CREATOR, which must read what SmeProvider
            // writes.
            this.smeList = in.createTypedArrayList(SmeProvider.CREATOR);
            this.lannovelConnect = in.readByte() != 0;
        }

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
    }
}
