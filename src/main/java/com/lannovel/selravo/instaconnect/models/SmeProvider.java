/*
 * A provider listing shown in search results, carrying contact, address, listing, quote and timing
 * data plus its services and attributes. It implements ResultsTupleWidget, mostly by returning its
 * fields directly, but the attribute list and sme type come from serviceTypeData when that is
 * present. It is Parcelable, with one long fixed field order shared by writeToParcel and the
 * Parcel constructor. Equality and hashing use only smeId, so two instances with the same id count
 * as one in sets and maps.
 */
package com.lannovel.selravo.instaconnect.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannovel.android.selravo.ul.models.remote.listingresults.ContentDetail;
import com.lannovel.android.selravo.ul.models.remote.listingresults.Quote;
import com.lannovel.android.selravo.ul.models.remote.listingresults.ResultsTupleWidget;
import com.lannovel.android.selravo.ul.models.remote.listingresults.ServiceTypeData;

import java.util.ArrayList;
import java.util.List;

public class SmeProvider implements Parcelable, ResultsTupleWidget {
    public String companyName;
    public long smeId;
    public String ownerName;
    public String email;
    public String website;
    public String addressLine1;
    public String addressLine2;
    public String state;
    public String city;
    public String locality;
    public String pincode;
    public String landmark;
    public String estdYear;
    public String listingContent;
    public String listingQualityScore;
    public String serviceClassification;
    public String companyLogo;
    public String phoneNumber;
    public int connectStatus;
    public boolean contactShared;
    public Quote quote;
    public String notes;
    public ArrayList<String> serviceFilters;
    public ArrayList<SearchServiceList> serviceList;
    public long contactSharedTime;
    public long callBackTime;
    public long qouteSentTime;
    public long instaConnectedTime;
    public long leadTime;
    /**
     * Defaults to true, and isTried to false, for objects built with the no-arg constructor. A
     * Parcel copy takes whatever values were written.
     */
    public boolean isDetailed = true;
    public boolean isTried = false;
    public float rating;
    public String quoteAmount;
    public ArrayList<String> otherServices;
    public ArrayList<ContentDetail> smeContentDetails;
    public ServiceTypeData serviceTypeData;
    /**
     * This field and smeType are parcelled, but getAttList and getSmeType do not read them. Those
     * getters read serviceTypeData instead.
     */
    public List<com.lannovel.android.selravo.ul.models.remote.listingresults.AttList> attList;
    public String smeType;

    public SmeProvider() {
    }

    @Override
    public List<com.lannovel.android.selravo.ul.models.remote.listingresults.AttList> getAttList() {
        // Returns null when serviceTypeData is absent, so callers must handle a null list.
        if (serviceTypeData != null) {
            return serviceTypeData.getAttrList();
        }
        return null;
    }

    @Override
    public String getCompanyName() {
        return companyName;
    }

    @Override
    public String getOwnerName() {
        return ownerName;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public String getServiceClassification() {
        return serviceClassification;
    }

    @Override
    public ArrayList<ContentDetail> getSmeContentDetails() {
        return smeContentDetails;
    }

    @Override
    public long getSmeId() {
        return smeId;
    }

    @Override
    public String getSmeType() {
        // Falls back to an empty string rather than null when there is no serviceTypeData.
        if (serviceTypeData != null) {
            return serviceTypeData.getSmePackType();
        }
        return "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.companyName);
        dest.writeLong(this.smeId);
        dest.writeString(this.ownerName);
        dest.writeString(this.email);
        dest.writeString(this.website);
        dest.writeString(this.addressLine1);
        dest.writeString(this.addressLine2);
        dest.writeString(this.state);
        dest.writeString(this.city);
        dest.writeString(this.locality);
        dest.writeString(this.pincode);
        dest.writeString(this.landmark);
        dest.writeString(this.estdYear);
        dest.writeString(this.listingContent);
        dest.writeString(this.listingQualityScore);
        dest.writeString(this.serviceClassification);
        dest.writeString(this.companyLogo);
        dest.writeString(this.phoneNumber);
        dest.writeInt(this.connectStatus);
        // Stored as one byte, 1 or 0. The constructor reads any nonzero byte as true.
        dest.writeByte(this.contactShared ? (byte) 1 : (byte) 0);
        // Writes the quote with its class name so that readParcelable can resolve the type. A null
        // quote is written as a null marker.
        dest.writeParcelable(this.quote, flags);
        dest.writeString(this.notes);
        // String lists are written with their length first. A null list becomes a null marker,
        // which createStringArrayList turns back into null.
        dest.writeStringList(this.serviceFilters);
        dest.writeTypedList(this.serviceList);
        dest.writeLong(this.contactSharedTime);
        dest.writeLong(this.callBackTime);
        dest.writeLong(this.qouteSentTime);
        dest.writeLong(this.instaConnectedTime);
        dest.writeLong(this.leadTime);
        dest.writeByte(this.isDetailed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTried ? (byte) 1 : (byte) 0);
        // Written as a float between the two flags and quoteAmount, and it must be read back with
        // readFloat at that same point.
        dest.writeFloat(this.rating);
        dest.writeString(this.quoteAmount);
        dest.writeStringList(this.otherServices);
        dest.writeTypedList(this.smeContentDetails);
        // attList, smeType and serviceTypeData close the sequence. The constructor reads them
        // last, in this same order.
        dest.writeTypedList(this.attList);
        dest.writeString(this.smeType);
        dest.writeParcelable(this.serviceTypeData, flags);
    }

    /**
     * Each field must be read with the same type, and at the same position, as writeToParcel wrote
     * it. For example, smeId is the second value, a long, right after companyName.
     */
    public SmeProvider(Parcel in) {
        this.companyName = in.readString();
        this.smeId = in.readLong();
        this.ownerName = in.readString();
        this.email = in.readString();
        this.website = in.readString();
        this.addressLine1 = in.readString();
        this.addressLine2 = in.readString();
        this.state = in.readString();
        this.city = in.readString();
        this.locality = in.readString();
        this.pincode = in.readString();
        this.landmark = in.readString();
        this.estdYear = in.readString();
        this.listingContent = in.readString();
        this.listingQualityScore = in.readString();
        this.serviceClassification = in.readString();
        this.companyLogo = in.readString();
        this.phoneNumber = in.readString();
        this.connectStatus = in.readInt();
        this.contactShared = in.readByte() != 0;
        // Passes Quote's class loader so the nested Parcelable class can be found when reading.
        this.quote = in.readParcelable(Quote.class.getClassLoader());
        this.notes = in.readString();
        this.serviceFilters = in.createStringArrayList();
        this.serviceList = in.createTypedArrayList(SearchServiceList.CREATOR);
        this.contactSharedTime = in.readLong();
        this.callBackTime = in.readLong();
        this.qouteSentTime = in.readLong();
        this.instaConnectedTime = in.readLong();
        this.leadTime = in.readLong();
        this.isDetailed = in.readByte() != 0;
        this.isTried = in.readByte() != 0;
        this.rating = in.readFloat();
        this.quoteAmount = in.readString();
        this.otherServices = in.createStringArrayList();
        this.smeContentDetails = in.createTypedArrayList(ContentDetail.CREATOR);
        // Reads the attribute list with AttList's CREATOR, mirroring the writeTypedList call.
        this.attList = in.createTypedArrayList(com.lannovel.android.selravo.ul.models.remote.listingresults.AttList.CREATOR);
        this.smeType = in.readString();
        // Read last with its own class loader. If it was written as null, getAttList returns null
        // and getSmeType returns an empty string.
        this.serviceTypeData = in.readParcelable(ServiceTypeData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        // Hashes the decimal text of smeId, so equal ids always give equal hashes, which keeps it
        // consistent with equals.
        return String.valueOf(smeId).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Any other type is never equal, and null is covered too because instanceof is false for
        // null.
        if (obj instanceof SmeProvider) {
            SmeProvider other = (SmeProvider) obj;
            // Compares the ids as decimal strings, which matches comparing the long values
            // directly. For example, smeId 42 on both sides gives "42".equals("42"), which is
            // true, even if every other field differs.
            return String.valueOf(smeId).equals(String.valueOf(other.smeId));
        } else return false;
    }

    public static final Parcelable.Creator<SmeProvider> CREATOR = new Parcelable.Creator<SmeProvider>() {
        @Override
        public SmeProvider createFromParcel(Parcel source) {
            return new SmeProvider(source);
        }

        @Override
        public SmeProvider[] newArray(int size) {
            return new SmeProvider[size];
        }
    };
}
