/*
 * Gson model for one similar car, carrying the same kind of data as SimilarCarResponse but with
 * make in place of brand, numeric ids for make, model and variant, and integer-typed displacement
 * and price. Fields map camelCase JSON keys of the same name and are read and written through
 * plain getters and setters; because the types are boxed, any absent key reads back as null.
 */
package com.lannovel.cars.newcars.models.similarcarsv1;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimilarCar {

    @SerializedName("bodyStyle")
    @Expose
    private String bodyStyle;
    /**
     * Integer, so a fractional JSON number fails to parse: 1498 binds but 1498.5 does not.
     */
    @SerializedName("displacementCC")
    @Expose
    private Integer displacementCC;
    /**
     * Integer holds at most 2147483647, so a larger price fails to parse rather than wrapping.
     */
    @SerializedName("exShowroomPrice")
    @Expose
    private Integer exShowroomPrice;
    @SerializedName("images")
    @Expose
    private String images;
    @SerializedName("make")
    @Expose
    private String make;
    /**
     * Ids are Integer and null when absent, so unboxing them needs a check.
     */
    @SerializedName("makeId")
    @Expose
    private Integer makeId;
    @SerializedName("mileageCity")
    @Expose
    private Double mileageCity;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("modelId")
    @Expose
    private Integer modelId;
    @SerializedName("primaryFuelType")
    @Expose
    private String primaryFuelType;
    /**
     * Typed Object, so Gson picks the runtime type from the JSON: a number arrives as Double, a
     * string as String, an object as a map, and null stays null; callers must check the type
     * before casting.
     */
    @SerializedName("similarityScore")
    @Expose
    private Object similarityScore;
    @SerializedName("transmission")
    @Expose
    private String transmission;
    @SerializedName("variant")
    @Expose
    private String variant;
    @SerializedName("variantId")
    @Expose
    private Integer variantId;

    public String getBodyStyle() {
        return bodyStyle;
    }

    public Integer getDisplacementCC() {
        return displacementCC;
    }

    public Integer getExShowroomPrice() {
        return exShowroomPrice;
    }

    public String getImages() {
        return images;
    }

    public String getMake() {
        return make;
    }

    public Integer getMakeId() {
        return makeId;
    }

    public Double getMileageCity() {
        return mileageCity;
    }

    public String getModel() {
        return model;
    }

    public Integer getModelId() {
        return modelId;
    }

    public String getPrimaryFuelType() {
        return primaryFuelType;
    }

    /**
     * Returns the raw Object; casting it straight to Double throws ClassCastException if the JSON
     * sent a string.
     */
    public Object getSimilarityScore() {
        return similarityScore;
    }

    public String getTransmission() {
        return transmission;
    }

    public String getVariant() {
        return variant;
    }

    public Integer getVariantId() {
        return variantId;
    }

    public void setBodyStyle(String bodyStyle) {
        this.bodyStyle = bodyStyle;
    }

    public void setDisplacementCC(Integer displacementCC) {
        this.displacementCC = displacementCC;
    }

    public void setExShowroomPrice(Integer exShowroomPrice) {
        this.exShowroomPrice = exShowroomPrice;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setMakeId(Integer makeId) {
        this.makeId = makeId;
    }

    public void setMileageCity(Double mileageCity) {
        this.mileageCity = mileageCity;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelId(Integer modelId) {
        this.modelId = modelId;
    }

    public void setPrimaryFuelType(String primaryFuelType) {
        this.primaryFuelType = primaryFuelType;
    }

    public void setSimilarityScore(Object similarityScore) {
        this.similarityScore = similarityScore;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public void setVariantId(Integer variantId) {
        this.variantId = variantId;
    }

}
