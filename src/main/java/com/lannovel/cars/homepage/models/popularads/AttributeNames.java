/*
 * Carries a model, brand name and vehicle type, filled by Gson from JSON and made Parcelable so it
 * can be written into a Parcel, including nested inside TrendingAttribute. The no-args constructor
 * serves Gson, while the Parcel constructor and CREATOR rebuild an instance from a Parcel. Parcel
 * contents are positional, so writeToParcel and the Parcel constructor must agree on field order.
 */
package com.lannovel.cars.homepage.models.popularads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttributeNames implements Parcelable {

    @SerializedName("attribute_Model")
    @Expose
    private String attributeModel;
    @SerializedName("attribute_Brand_name")
    @Expose
    private String attributeBrandName;
    @SerializedName("attribute_Vehicle_Type")
    @Expose
    private String attributeVehicleType;

    /**
     * No args constructor for use in serialization
     */
    public AttributeNames() {
    }

    /**
     * @return The attributeBrandName
     */
    public String getAttributeBrandName() {
        return attributeBrandName;
    }

    /**
     * @return The attributeModel
     */
    public String getAttributeModel() {
        return attributeModel;
    }

    /**
     * @return The attributeVehicleType
     */
    public String getAttributeVehicleType() {
        return attributeVehicleType;
    }

    /**
     * @param attributeBrandName The attribute_Brand_name
     */
    public void setAttributeBrandName(String attributeBrandName) {
        this.attributeBrandName = attributeBrandName;
    }

    /**
     * @param attributeModel The attribute_Model
     */
    public void setAttributeModel(String attributeModel) {
        this.attributeModel = attributeModel;
    }

    /**
     * @param attributeVehicleType The attribute_Vehicle_Type
     */
    public void setAttributeVehicleType(String attributeVehicleType) {
        this.attributeVehicleType = attributeVehicleType;
    }

    @Override
    public int describeContents() {
        // Zero because none of the contents are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is model, brand name, vehicle type; the Parcel constructor reads in exactly
        // this order, and any mismatch would silently swap the strings between fields.
        dest.writeString(this.attributeModel);
        dest.writeString(this.attributeBrandName);
        dest.writeString(this.attributeVehicleType);
    }

    public AttributeNames(Parcel in) {
        this.attributeModel = in.readString();
        this.attributeBrandName = in.readString();
        this.attributeVehicleType = in.readString();
    }

    /**
     * Required by the Parcelable contract; readParcelable in TrendingAttribute looks up this field
     * to rebuild the object.
     */
    public static final Parcelable.Creator<AttributeNames> CREATOR = new Parcelable.Creator<AttributeNames>() {
        @Override
        public AttributeNames createFromParcel(Parcel source) {
            return new AttributeNames(source);
        }

        @Override
        public AttributeNames[] newArray(int size) {
            return new AttributeNames[size];
        }
    };
}
