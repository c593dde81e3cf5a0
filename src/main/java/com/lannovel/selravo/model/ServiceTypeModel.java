/*
 * Describes one service type: search query, link name, three connection flags, a partner flag, two
 * URLs, attribute names and two ids. Setters exist for most fields, and the class is Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order, since
 * a Parcel holds no field names.
 */
package com.lannovel.selravo.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ServiceTypeModel implements Parcelable {
    private String searchQuery;
    /**
     * Public, so it can be changed without setLinkName.
     */
    public String linkName;
    boolean lannovelHelper;
    boolean lannovelConnect;
    boolean instaConnect;
    /**
     * Read by lannovelConnectUrl and written by setLannovelConnectUrl; no accessor uses the qcUrl
     * name.
     */
    String qcUrl;
    private boolean partner;
    private String bookNowUrl;
    private ArrayList<String> attributeList;
    private long bableCatId;
    private long serviceType;

    public ArrayList<String> getAttributeList() {
        return attributeList;
    }

    public long getBableCatId() {
        return bableCatId;
    }

    public String getBookNowUrl() {
        return bookNowUrl;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public long getServiceType() {
        return serviceType;
    }

    public boolean isInstaConnect() {
        return instaConnect;
    }

    public boolean isPartner() {
        return partner;
    }

    public boolean isLannovelConnect() {
        return lannovelConnect;
    }

    public boolean isLannovelHelper() {
        return lannovelHelper;
    }

    /**
     * Accessor for qcUrl without a get prefix. It pairs with setLannovelConnectUrl.
     */
    public String lannovelConnectUrl() {
        return qcUrl;
    }

    public void setAttributeList(ArrayList<String> attributeList) {
        this.attributeList = attributeList;
    }

    public void setBableCatId(long bableCatId) {
        this.bableCatId = bableCatId;
    }

    public void setBookNowUrl(String bookNowUrl) {
        this.bookNowUrl = bookNowUrl;
    }

    public void setInstaConnect(boolean instaConnect) {
        this.instaConnect = instaConnect;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setPartner(boolean partner) {
        this.partner = partner;
    }

    public void setLannovelConnect(boolean lannovelConnect) {
        this.lannovelConnect = lannovelConnect;
    }

    public void setLannovelConnectUrl(String lannovelConnectUrl) {
        this.qcUrl = lannovelConnectUrl;
    }

    public void setLannovelHelper(boolean lannovelHelper) {
        this.lannovelHelper = lannovelHelper;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public void setServiceType(long serviceType) {
        this.serviceType = serviceType;
    }



    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.searchQuery);
        dest.writeString(this.linkName);
        // Booleans are boxed and written with a type tag, so each costs more than a byte;
        // createFromParcel casts them back to Boolean.
        dest.writeValue(this.lannovelHelper);
        dest.writeValue(this.lannovelConnect);
        dest.writeValue(this.instaConnect);
        dest.writeValue(this.partner);
        dest.writeString(this.bookNowUrl);
        // Here qcUrl follows bookNowUrl, and createFromParcel reads them in that order.
        dest.writeString(this.qcUrl);
        // Uses Java serialization of the ArrayList; a null list is written and read back as null.
        dest.writeSerializable(this.attributeList);
        dest.writeLong(this.bableCatId);
        dest.writeLong(this.serviceType);
    }

    public static final Parcelable.Creator<ServiceTypeModel> CREATOR = new Parcelable.Creator<ServiceTypeModel>() {
        public ServiceTypeModel createFromParcel(Parcel source) {
            // Fills private fields directly, which the anonymous class may do because it is nested
            // in ServiceTypeModel.
            ServiceTypeModel serviceTypeModel = new ServiceTypeModel();
            serviceTypeModel.searchQuery = source.readString();
            serviceTypeModel.linkName = source.readString();
            // readValue with no class loader works for Boolean since it is a platform type.
            serviceTypeModel.lannovelHelper = (Boolean) source.readValue(null);
            serviceTypeModel.lannovelConnect = (Boolean) source.readValue(null);
            serviceTypeModel.instaConnect = (Boolean) source.readValue(null);
            serviceTypeModel.partner = (Boolean) source.readValue(null);
            serviceTypeModel.bookNowUrl = source.readString();
            serviceTypeModel.qcUrl = source.readString();
            // Only the ArrayList type is checked at runtime, not its element type.
            serviceTypeModel.attributeList = (ArrayList<String>) source.readSerializable();
            serviceTypeModel.bableCatId = source.readLong();
            // The two longs come last, matching their writeLong calls.
            serviceTypeModel.serviceType = source.readLong();

            return serviceTypeModel;
        }

        // Sizes a typed array for the framework when unparcelling arrays.
        public ServiceTypeModel[] newArray(int size) {
            return new ServiceTypeModel[size];
        }
    };

}
