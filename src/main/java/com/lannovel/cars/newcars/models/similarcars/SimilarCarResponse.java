/*
 * Gson model for one entry of the similar-cars list, mapping camelCase JSON keys of the same name
 * to fields with plain getters and setters. Text fields are Strings and every numeric field is a
 * boxed Double, so any absent key reads back as null rather than zero.
 */
package com.lannovel.cars.newcars.models.similarcars;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimilarCarResponse {

    @SerializedName("bodyStyle")
    @Expose
    private String bodyStyle;
    @SerializedName("brand")
    @Expose
    private String brand;
    /**
     * Double here, so both integral and fractional JSON numbers parse; 1498 becomes 1498.0.
     */
    @SerializedName("displacementCC")
    @Expose
    private Double displacementCC;
    /**
     * Also a Double, unlike the long ex-showroom price in OnRoadPrice, so comparing the two needs
     * a conversion.
     */
    @SerializedName("exShowroomPrice")
    @Expose
    private Double exShowroomPrice;
    /**
     * Held as one String, so a JSON array under this key would fail to parse into it.
     */
    @SerializedName("images")
    @Expose
    private String images;
    @SerializedName("mileageCity")
    @Expose
    private Double mileageCity;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("primaryFuelType")
    @Expose
    private String primaryFuelType;
    /**
     * Boxed Double with no range enforced here; it is null when the key is missing, so sort or
     * compare it only after a null check.
     */
    @SerializedName("similarityScore")
    @Expose
    private Double similarityScore;
    @SerializedName("transmission")
    @Expose
    private String transmission;
    @SerializedName("variant")
    @Expose
    private String variant;

    /**
     * Every getter returns its field directly, and the setters do no validation, so they accept
     * null and any value.
     */
    public String getBodyStyle() {
        return bodyStyle;
    }

    public String getBrand() {
        return brand;
    }

    public Double getDisplacementCC() {
        return displacementCC;
    }

    public Double getExShowroomPrice() {
        return exShowroomPrice;
    }

    public String getImages() {
        return images;
    }

    public Double getMileageCity() {
        return mileageCity;
    }

    public String getModel() {
        return model;
    }

    public String getPrimaryFuelType() {
        return primaryFuelType;
    }

    public Double getSimilarityScore() {
        return similarityScore;
    }

    public String getTransmission() {
        return transmission;
    }

    public String getVariant() {
        return variant;
    }

    public void setBodyStyle(String bodyStyle) {
        this.bodyStyle = bodyStyle;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDisplacementCC(Double displacementCC) {
        this.displacementCC = displacementCC;
    }

    public void setExShowroomPrice(Double exShowroomPrice) {
        this.exShowroomPrice = exShowroomPrice;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setMileageCity(Double mileageCity) {
        this.mileageCity = mileageCity;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPrimaryFuelType(String primaryFuelType) {
        this.primaryFuelType = primaryFuelType;
    }

    public void setSimilarityScore(Double similarityScore) {
        this.similarityScore = similarityScore;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

}
