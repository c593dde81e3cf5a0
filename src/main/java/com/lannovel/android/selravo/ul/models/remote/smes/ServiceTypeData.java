/*
 * Holds one service entry of a listed business, with its name, id, two pack-type numbers,
 * attribute lists and content, and makes it Parcelable so SmeList can nest it. The constructor and
 * writeToParcel share one field order: a string, three longs, then an AttrList list and a
 * ContentDetail list, each rebuilt through its element type's CREATOR.
 */
package com.lannovel.android.selravo.ul.models.remote.smes;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ServiceTypeData implements Parcelable {

    private String serviceName;
    private long serviceId;
    private long packType;
    private long packageType;
    private List<AttrList> attrList;
    private List<ContentDetail> smeServiceContentDetails;

    /**
     * Nested lists are read with createTypedArrayList, which yields null if the list was written
     * as null, so getAttrList and getSmeServiceContentDetails can return null after unparceling.
     */
    public ServiceTypeData(Parcel in) {
        serviceName = in.readString();
        serviceId = in.readLong();
        packType = in.readLong();
        packageType = in.readLong();
        attrList = in.createTypedArrayList(AttrList.CREATOR);
        smeServiceContentDetails = in.createTypedArrayList(ContentDetail.CREATOR);
    }

    public List<AttrList> getAttrList() {
        return attrList;
    }

    public long getPackType() {
        return packType;
    }

    public long getPackageType() {
        return packageType;
    }

    public long getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public List<ContentDetail> getSmeServiceContentDetails() {
        return smeServiceContentDetails;
    }

    public static final Creator<ServiceTypeData> CREATOR = new Creator<ServiceTypeData>() {
        @Override
        public ServiceTypeData createFromParcel(Parcel in) {
            return new ServiceTypeData(in);
        }

        @Override
        public ServiceTypeData[] newArray(int size) {
            return new ServiceTypeData[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceName);
        dest.writeLong(serviceId);
        dest.writeLong(packType);
        dest.writeLong(packageType);
        dest.writeTypedList(attrList);
        dest.writeTypedList(smeServiceContentDetails);
    }
}
