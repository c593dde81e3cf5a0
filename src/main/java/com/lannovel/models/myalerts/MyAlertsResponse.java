/*
 * Models a page of saved alerts: MyAlertsResponse wraps MyAlertsApplicationResponse, which wraps
 * MyAlertsApplication, holding the alert list, the page number and a has-next flag. The top-level
 * getters reach through both wrappers, so callers don't have to test each level themselves.
 * AlertData is Parcelable, and its writeToParcel and Parcel constructor use the same field order,
 * which matches declaration order.
 */
package com.lannovel.models.myalerts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MyAlertsResponse{
    MyAlertsApplicationResponse MyAlertsApplicationResponse;

    /**
     * Returns the stored list itself when every level is present, so changing it changes this
     * response. Otherwise it returns a new empty list, so callers can iterate without a null
     * check, but anything added to that list is not kept.
     */
    public List<AlertData> getAlerts(){
        if(MyAlertsApplicationResponse != null && MyAlertsApplicationResponse.MyAlertsApplication != null && MyAlertsApplicationResponse.MyAlertsApplication.alerts != null)
            return MyAlertsApplicationResponse.MyAlertsApplication.alerts;
        else return new ArrayList<AlertData>();
    }

    /**
     * Returns false when either wrapper is null, as well as when hasNext is false.
     */
    public boolean getHasNext(){
        if(MyAlertsApplicationResponse != null && MyAlertsApplicationResponse.MyAlertsApplication != null && MyAlertsApplicationResponse.MyAlertsApplication.hasNext)
            return true;
        else return false;
    }

    /**
     * Unlike the two getters above, this reads through both wrappers with no null check, so it
     * needs MyAlertsApplicationResponse and MyAlertsApplication to be present.
     */
    public int getPage(){
        return MyAlertsApplicationResponse.MyAlertsApplication.pageNumber;
    }

    public static class MyAlertsApplicationResponse{
        MyAlertsApplication MyAlertsApplication;
    }

    public static class MyAlertsApplication{
        List<AlertData> alerts;
        int pageNumber;
        boolean hasNext;
    }

    public static class AlertData implements Parcelable {
        String id;
        String createdTime;
        String city;
        String title;
        String[] locations;
        /**
         * Has a setter and is parcelled like the other fields, so a value set locally survives a
         * Parcel round trip.
         */
        boolean selectedOnActionMode;
        /**
         * new is a Java keyword, so Gson's SerializedName maps the JSON key "new" onto newValue;
         * its accessors are setNewValue and newValue().
         */
        @SerializedName("new")
        boolean newValue;
        int matchingAdsCount;

        String deeplink;
        String gcatId;
        String gsubCatId;

        public String getId() {
            return id;
        }

        public String[] getLocations() {
            return locations;
        }

        public void setSelectedOnActionMode(boolean selectedOnActionMode) {
            this.selectedOnActionMode = selectedOnActionMode;
        }

        public boolean isSelectedOnActionMode() {
            return selectedOnActionMode;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setNewValue(boolean isNew){
            this.newValue = isNew;
        }

        public boolean newValue(){
            return newValue;
        }

        public String getTitle() {
            return title;
        }

        public String getCity() {
            return city;
        }

        public int getMatchingAdsCount() {
            return matchingAdsCount;
        }

        public String getDeeplink() {
            return deeplink;
        }

        public String getGCatId() {
            return gcatId;
        }

        public String getGSubCatId() {
            return gsubCatId;
        }

        public AlertData() {
        }


        /**
         * Writes the fields in declaration order, with each boolean as one byte; the Parcel
         * constructor below must read them in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.createdTime);
            dest.writeString(this.city);
            dest.writeString(this.title);
            dest.writeStringArray(this.locations);
            dest.writeByte(this.selectedOnActionMode ? (byte) 1 : (byte) 0);
            dest.writeByte(this.newValue ? (byte) 1 : (byte) 0);
            dest.writeInt(this.matchingAdsCount);
            dest.writeString(this.deeplink);
            dest.writeString(this.gcatId);
            dest.writeString(this.gsubCatId);
        }

        public AlertData(Parcel in) {
            this.id = in.readString();
            this.createdTime = in.readString();
            this.city = in.readString();
            this.title = in.readString();
            // createStringArray returns null when locations was null at write time.
            this.locations = in.createStringArray();
            this.selectedOnActionMode = in.readByte() != 0;
            this.newValue = in.readByte() != 0;
            this.matchingAdsCount = in.readInt();
            this.deeplink = in.readString();
            this.gcatId = in.readString();
            this.gsubCatId = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<AlertData> CREATOR = new Parcelable.Creator<AlertData>() {
            @Override
            public AlertData createFromParcel(Parcel source) {
                return new AlertData(source);
            }

            @Override
            public AlertData[] newArray(int size) {
                return new AlertData[size];
            }
        };
    }
}
