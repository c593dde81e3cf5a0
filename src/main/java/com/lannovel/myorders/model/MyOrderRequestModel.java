/*
 * Holds the parameters for one order-list request (user id, page size, page number, tab id and
 * status filter) and can be passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must keep the same field order, because Parcel data carries no field
 * names.
 */
package com.lannovel.myorders.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MyOrderRequestModel implements Parcelable {

    String userId;
    /**
     * Defaults: 10 items per page, first page is 1 and tab id 0; userId and itemStatus stay null
     * until set.
     */
    Integer itemsPerPage = 10;
    String itemStatus;
    Integer page = 1;

    public Integer getTabId() {
        return tabId;
    }

    public void setTabId(Integer tabId) {
        this.tabId = tabId;
    }

    Integer tabId = 0;

    public String getUserId() {
        return userId;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public Integer getPage() {
        return page;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is userId, itemsPerPage, page, tabId, itemStatus, which differs from
        // declaration order; the Parcel constructor reads in this same order.
        dest.writeString(this.userId);
        // writeValue tags the type, so a null Integer is written and read back as null instead of
        // failing as an int would.
        dest.writeValue(this.itemsPerPage);
        dest.writeValue(this.page);
        dest.writeValue(this.tabId);
        dest.writeString(this.itemStatus);
    }

    /**
     * Leaves the field defaults in place: page size 10, page 1 and tab 0.
     */
    public MyOrderRequestModel() {
    }

    public MyOrderRequestModel(Parcel in) {
        this.userId = in.readString();
        // readValue returns Object, so each value is cast back to Integer; a null that was written
        // comes back as null.
        this.itemsPerPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.page = (Integer) in.readValue(Integer.class.getClassLoader());
        this.tabId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.itemStatus = in.readString();
    }

    /**
     * Android calls this CREATOR to rebuild the object from a Parcel, for example when it is read
     * out of an Intent or Bundle.
     */
    public static final Parcelable.Creator<MyOrderRequestModel> CREATOR = new Parcelable.Creator<MyOrderRequestModel>() {
        @Override
        public MyOrderRequestModel createFromParcel(Parcel source) {
            return new MyOrderRequestModel(source);
        }

        @Override
        public MyOrderRequestModel[] newArray(int size) {
            return new MyOrderRequestModel[size];
        }
    };
}
