/*
 * A Gson model for one entry in a bike point list, with contact, stock, status and coordinates.
 * Each field is a boxed type or a String, so a key missing from the JSON leaves the field null
 * rather than zero. The getters expose the name, id, stock, mobile, position and address fields.
 */
package com.lannovel.cars.vapV2.vapmodels.bikePoint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BikePoint {

    @SerializedName("cityId")
    @Expose
    private Integer cityId;
    @SerializedName("bikePointName")
    @Expose
    private java.lang.String bikePointName;
    @SerializedName("cityName")
    @Expose
    private String cityName;
    @SerializedName("contactName")
    @Expose
    private String contactName;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * The JSON key is spelled "inventoryAvaibale"; the Java field name can change, but this key
     * must stay as the payload sends it.
     */
    @SerializedName("inventoryAvaibale")
    @Expose
    private Integer inventoryAvailable;
    /**
     * The payload's plain "id" key is stored as bikePointId.
     */
    @SerializedName("id")
    @Expose
    private Integer bikePointId;
    @SerializedName("locality")
    @Expose
    private String locality;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Latitude and longitude are separate nullable Doubles, so check both for null before building
     * a map position.
     */
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    @SerializedName("activeStatus")
    @Expose
    private Integer activeStatus;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("storeImages")
    @Expose
    private String storeImages;
    /**
     * The "subCat" key maps to subCategory; no getter exposes it.
     */
    @SerializedName("subCat")
    @Expose
    private Integer subCategory;
    @SerializedName("vmn")
    @Expose
    private String vmn;

    public final String getBikePointName() {
        return bikePointName;
    }

    public final Integer getBikePointId() {
        return bikePointId;
    }

    public final Integer getInventoryAvailable() {
        return inventoryAvailable;
    }


    public final String getMobile() {
        return mobile;
    }

    public final Double getLatitude() {
        return latitude;
    }

    public final Double getLongitude() {
        return longitude;
    }

    public final String getAddress() {
        return address;
    }

    public final String getLocality() {
        return locality;
    }
}
