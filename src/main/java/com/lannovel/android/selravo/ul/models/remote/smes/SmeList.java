/*
 * Holds one listed business as it appears in a list (ids, names, location, logo, size, founding
 * year, one ServiceTypeData and a list of ContentDetail) and makes it Parcelable. writeToParcel
 * and the Parcel constructor walk the fields in one fixed order, writing the single
 * ServiceTypeData through writeParcelable and the content list through writeTypedList.
 */
package com.lannovel.android.selravo.ul.models.remote.smes;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SmeList implements Parcelable {
    private long smeId;
    private String companyName;
    private String ownerName;
    private String state;
    private String city;
    /**
     * serviceClassification and estdYear are strings here, whereas Data holds
     * serviceClassification as a long.
     */
    private String serviceClassification;
    private String companyLogo;
    private long noOfEmployees;
    private String estdYear;
    private ServiceTypeData serviceTypeData;
    private List<ContentDetail> smeContentDetails;

    public String getCity() {
        return city;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getEstdYear() {
        return estdYear;
    }

    public long getNoOfEmployees() {
        return noOfEmployees;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getServiceClassification() {
        return serviceClassification;
    }

    public ServiceTypeData getServiceTypeData() {
        return serviceTypeData;
    }

    public List<ContentDetail> getSmeContentDetails() {
        return smeContentDetails;
    }

    public long getSmeId() {
        return smeId;
    }

    public String getState() {
        return state;
    }

    public SmeList(Parcel in) {
        smeId = in.readLong();
        companyName = in.readString();
        ownerName = in.readString();
        state = in.readString();
        city = in.readString();
        serviceClassification = in.readString();
        companyLogo = in.readString();
        noOfEmployees = in.readLong();
        estdYear = in.readString();
        // readParcelable needs a class loader to find the ServiceTypeData class named in the
        // parcel and its CREATOR; a serviceTypeData written as null reads back as null.
        serviceTypeData = in.readParcelable(ServiceTypeData.class.getClassLoader());
        smeContentDetails = in.createTypedArrayList(ContentDetail.CREATOR);
    }

    public static final Creator<SmeList> CREATOR = new Creator<SmeList>() {
        @Override
        public SmeList createFromParcel(Parcel in) {
            return new SmeList(in);
        }

        @Override
        public SmeList[] newArray(int size) {
            return new SmeList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(smeId);
        dest.writeString(companyName);
        dest.writeString(ownerName);
        dest.writeString(state);
        dest.writeString(city);
        dest.writeString(serviceClassification);
        dest.writeString(companyLogo);
        dest.writeLong(noOfEmployees);
        dest.writeString(estdYear);
        // writeParcelable records the class name before the object's own fields, which
        // readParcelable relies on; the flags are passed through to the nested writer.
        dest.writeParcelable(serviceTypeData,flags);
        dest.writeTypedList(smeContentDetails);
    }
}
