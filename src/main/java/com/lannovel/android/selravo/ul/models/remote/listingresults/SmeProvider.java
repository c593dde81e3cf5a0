/*
 * Holds one provider from a search-result listing in public fields and copies it across Android
 * components through Parcel. writeToParcel and the Parcel constructor walk the same fields in the
 * same order, and CREATOR links them for the framework, so every field written on one side is
 * restored on the other. equals and hashCode depend only on smeId. The getters expose a subset of
 * fields through ResultsTupleWidget.
 */
package com.lannovel.android.selravo.ul.models.remote.listingresults;

import android.os.Parcel;
import android.os.Parcelable;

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

    public float rating;
    //This field helps while showing or not showing the details part
    public boolean isDetailed = true;

    public boolean isTried = false;

    public String quoteAmount;

    public ArrayList<String> otherServices;

    public List<AttList> attList;

    public String smeType;
    public ArrayList<ContentDetail> smeContentDetails;

    /**
     * Two providers are equal when their smeId values match, whatever the other fields hold. For
     * example, ids 42 and 42 give "42".equals("42"), which is true even if the company names
     * differ. Comparing the decimal strings gives the same answer as comparing the longs. A
     * non-SmeProvider argument, including null, yields false through the instanceof check.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SmeProvider)) {
            return false;
        }

        SmeProvider smeProvider = (SmeProvider) obj;
        return String.valueOf(smeId).equals(String.valueOf(smeProvider.smeId));
    }

    /**
     * Hashes the same decimal string that equals compares, so equal providers always share a hash
     * code. Duplicates by id therefore collapse in hash-based collections.
     */
    @Override
    public int hashCode() {
        return String.valueOf(smeId).hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the wire format. The Parcel constructor must read each value with the
     * matching type in exactly this order, so adding, removing or reordering a field means
     * changing both places together. rating, smeContentDetails and attList are written in a
     * different order from their declarations.
     */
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
        // Booleans travel as a single byte, 1 for true and 0 for false, and are rebuilt by testing
        // the byte against zero.
        dest.writeByte(this.contactShared ? (byte) 1 : (byte) 0);
        // quote is nested as a Parcelable, so the reader has to supply the Quote class loader to
        // rebuild it.
        dest.writeParcelable(this.quote, flags);
        dest.writeString(this.notes);
        // A null list is written as a length of -1 and comes back as null, so an absent list stays
        // absent after the round trip.
        dest.writeStringList(this.serviceFilters);
        dest.writeTypedList(this.serviceList);
        dest.writeLong(this.contactSharedTime);
        dest.writeLong(this.callBackTime);
        dest.writeLong(this.qouteSentTime);
        dest.writeLong(this.instaConnectedTime);
        dest.writeLong(this.leadTime);
        dest.writeByte(this.isDetailed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTried ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.rating);
        dest.writeString(this.quoteAmount);
        dest.writeStringList(this.otherServices);
        dest.writeTypedList(smeContentDetails);
        dest.writeTypedList(this.attList);
        dest.writeString(this.smeType);
    }

    /**
     * Leaves every field at its default: isDetailed starts true, isTried false, and the rest at
     * zero or null.
     */
    public SmeProvider() {
    }

    /**
     * Reads fields back in the order writeToParcel wrote them. Field initialisers run first, so
     * the parcelled value replaces the isDetailed default of true.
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
        this.quote = in.readParcelable(com.lannovel.android.selravo.ul.models.remote.listingresults.Quote.class.getClassLoader());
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
        this.attList = in.createTypedArrayList(AttList.CREATOR);
        this.smeType = in.readString();
    }

    /**
     * The framework looks up CREATOR to rebuild single providers and arrays of providers from a
     * Parcel.
     */
    public static final Creator<SmeProvider> CREATOR = new Creator<SmeProvider>() {
        @Override
        public SmeProvider createFromParcel(Parcel source) {
            return new SmeProvider(source);
        }

        @Override
        public SmeProvider[] newArray(int size) {
            return new SmeProvider[size];
        }
    };

    /**
     * These getters return the live field references, so changes made through a returned list show
     * up in this provider.
     */
    @Override
    public List<AttList> getAttList() {
        return attList;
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
    public long getSmeId() {
        return smeId;
    }

    @Override
    public String getSmeType() {
        return smeType;
    }

    @Override
    public ArrayList<ContentDetail> getSmeContentDetails() {
        return smeContentDetails;
    }

    @Override
    public String getServiceClassification() {
        return serviceClassification;
    }

}
