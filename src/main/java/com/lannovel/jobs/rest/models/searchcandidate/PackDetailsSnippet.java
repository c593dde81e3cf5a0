/*
 * Model of a purchased pack, parsed by Gson and passed between Android components as a Parcelable.
 * writeToParcel writes nine fields in a fixed order and the Parcel constructor reads them back in
 * that same order, so adding, removing or reordering a field means changing both together, or
 * every later field is misread. It nests a list of Limits and an AreaTypeMap, which are parcelled
 * through Limits.CREATOR and the AreaTypeMap's own writeToParcel and constructor.
 */
package com.lannovel.jobs.rest.models.searchcandidate;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.jobs.rest.models.applications.Limits;

import java.util.List;

public  class PackDetailsSnippet implements Parcelable {

    @SerializedName("purchaseId")
    @Expose
    private String purchaseId;
    /**
     * The JSON key purchaserId is bound to the field userId, so the JSON name and the Java name
     * differ here.
     */
    @SerializedName("purchaserId")
    @Expose
    private String userId;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    /**
     * endDate is a nullable Long while startDate is kept as a String, so the two dates are not
     * held in the same form.
     */
    @SerializedName("endDate")
    @Expose
    private Long endDate;
    @SerializedName("transactionId")
    @Expose
    private String transactionId;
    @SerializedName("freeLimits")
    @Expose
    private int freeLimits;
    @SerializedName("limits")
    @Expose
    private List<Limits> limits;
    @SerializedName("areaTypeMap")
    @Expose
    private AreaTypeMap areaTypeMap;
    @SerializedName("group")
    @Expose
    private Boolean group;

    public PackDetailsSnippet() {
    }

    public AreaTypeMap getAreaTypeMap() {
        return areaTypeMap;
    }

    public Long getEndDate() {
        return endDate;
    }

    public int getFreeLimits() {
        return freeLimits;
    }

    public Boolean getGroup() {
        return group;
    }

    public List<Limits> getLimits() {
        return limits;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAreaTypeMap(AreaTypeMap areaTypeMap) {
        this.areaTypeMap = areaTypeMap;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public void setFreeLimits(int freeLimits) {
        this.freeLimits = freeLimits;
    }

    public void setGroup(Boolean group) {
        this.group = group;
    }

    public void setLimits(List<Limits> limits) {
        this.limits = limits;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public static final Parcelable.Creator<PackDetailsSnippet> CREATOR = new Creator<PackDetailsSnippet>() {


        @SuppressWarnings({
                "unchecked"
        })
        public PackDetailsSnippet createFromParcel(Parcel in) {
            return new PackDetailsSnippet(in);
        }

        public PackDetailsSnippet[] newArray(int size) {
            return (new PackDetailsSnippet[size]);
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(purchaseId);
        dest.writeString(userId);
        dest.writeString(startDate);
        // writeValue records a type tag alongside the value, which lets a null Long or Boolean
        // survive the round trip; the primitive freeLimits goes through writeInt and can never be
        // null.
        dest.writeValue(endDate);
        dest.writeString(transactionId);
        dest.writeInt(freeLimits);
        // writeTypedList pairs with createTypedArrayList(Limits.CREATOR) in the constructor;
        // writeParcelable stores the class name so readParcelable can rebuild the AreaTypeMap with
        // its class loader.
        dest.writeTypedList(limits);
        dest.writeParcelable(areaTypeMap,i);
        dest.writeValue(group);
    }

    public PackDetailsSnippet(Parcel in) {
        purchaseId = in.readString();
        userId = in.readString();
        startDate = in.readString();
        // These casts rely on writeValue having written a Long and a Boolean at exactly these
        // positions; if the write and read orders differ, the cast fails with a
        // ClassCastException.
        endDate = (Long) in.readValue(Long.class.getClassLoader());
        transactionId = in.readString();
        freeLimits = in.readInt();
        limits = in.createTypedArrayList(Limits.CREATOR);
        areaTypeMap = (AreaTypeMap) in.readParcelable(AreaTypeMap.class.getClassLoader());
        group = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

}
