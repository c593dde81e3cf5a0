/*
 * Describes one service a business offers, with its sub-category, preferred localities, attribute
 * lists and content, and makes it Parcelable. writeToParcel writes two strings, two longs and
 * three typed lists, and the Parcel constructor reads them back in exactly that order through the
 * CREATOR of PreferredLocality, AttList and ContentDetail.
 */
package com.lannovel.android.selravo.ul.models.remote.smelisting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Service implements Parcelable {
    /**
     * workingHours, otherLocalities, startTime and endTime are neither written to nor read from
     * the parcel, so in an instance built by the Parcel constructor they stay null.
     */
    private List<Object> workingHours;
    private String serviceName;
    private long serviceId;
    private long subCatId;
    private String subCatName;
    private List<PreferredLocality> preferredLocalities;
    private List<Object> otherLocalities;
    private List<AttList> attList;
    private Object startTime;
    private Object endTime;
    private List<ContentDetail> contentDetails;

    public List<AttList> getAttList() {
        return attList;
    }

    public List<ContentDetail> getContentDetails() {
        return contentDetails;
    }

    public Object getEndTime() {
        return endTime;
    }

    public List<Object> getOtherLocalities() {
        return otherLocalities;
    }

    public List<PreferredLocality> getPreferredLocalities() {
        return preferredLocalities;
    }

    public long getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public Object getStartTime() {
        return startTime;
    }

    public long getSubCatId() {
        return subCatId;
    }

    public String getSubCatName() {
        return subCatName;
    }

    public List<Object> getWorkingHours() {
        return workingHours;
    }

    public Service(Parcel in) {
        serviceName = in.readString();
        serviceId = in.readLong();
        subCatId = in.readLong();
        subCatName = in.readString();
        // Each createTypedArrayList call uses the element class's CREATOR to rebuild every item,
        // and returns null when writeTypedList was given null.
        preferredLocalities = in.createTypedArrayList(PreferredLocality.CREATOR);
        attList = in.createTypedArrayList(AttList.CREATOR);
        contentDetails =  in.createTypedArrayList(ContentDetail.CREATOR);
    }

    public static final Creator<Service> CREATOR = new Creator<Service>() {
        @Override
        public Service createFromParcel(Parcel in) {
            return new Service(in);
        }

        @Override
        public Service[] newArray(int size) {
            return new Service[size];
        }
    };

    /**
     * Returns 0 because none of the parceled fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceName);
        dest.writeLong(serviceId);
        dest.writeLong(subCatId);
        dest.writeString(subCatName);
        dest.writeTypedList(preferredLocalities);
        dest.writeTypedList(attList);
        dest.writeTypedList(contentDetails);
    }

}
