/*
 * Parcelable holder of the ids and contact details for an apply action: sub-category, mRole, ad
 * id, city, mobile and ad owner. Callers fill it through setters, writeToParcel flattens it, and
 * CREATOR rebuilds it by calling the Parcel constructor.
 */
package com.lannovel.jobs.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

public class JobsApplyData implements Parcelable {

    public static final String APPLY_DATA = "JobsApplyData";

    private String subCatId;

    private String mRole;

    /**
     * A primitive long, so an unset ad id is 0 rather than null and crosses the parcel as 0.
     */
    private long adId;

    private String cityId;

    private String mobile;

    private String adOwnerId;

    public long getAdId() {
        return adId;
    }

    public String getAdOwnerId() {
        return adOwnerId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSubCatId() {
        return subCatId;
    }

    public String getmRole() {
        return mRole;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public void setAdOwnerId(String adOwnerId) {
        this.adOwnerId = adOwnerId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSubCatId(String subCatId) {
        this.subCatId = subCatId;
    }

    public void setmRole(String mRole) {
        this.mRole = mRole;
    }

    /**
     * Write order is subCatId, mRole, adId, cityId, mobile, adOwnerId. The Parcel constructor must
     * read in the same order and with the same types, or values shift into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subCatId);
        dest.writeString(mRole);
        dest.writeLong(adId);
        dest.writeString(cityId);
        dest.writeString(mobile);
        dest.writeString(adOwnerId);
    }

    public JobsApplyData(){}

    public JobsApplyData(Parcel in){
        subCatId = in.readString();
        mRole = in.readString();
        adId = in.readLong();
        cityId = in.readString();
        mobile = in.readString();
        adOwnerId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to recreate instances from a Parcel.
     */
    public static final Creator<JobsApplyData> CREATOR = new Creator<JobsApplyData>() {
        @Override
        public JobsApplyData createFromParcel(Parcel in) {
            return new JobsApplyData(in);
        }

        @Override
        public JobsApplyData[] newArray(int size) {
            return new JobsApplyData[size];
        }
    };
}
