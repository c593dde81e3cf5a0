package com.lannovel.cars.homepage.models.recentads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This is a Gson model of one posted ad. Every value, including price, year and kilometres, is
 * kept as the raw JSON string, so parse before doing any comparison or arithmetic.
 */
public class CNBRecentAd {

    /**
     * Keys mix camelCase and snake_case. Each SerializedName must match the server's spelling
     * exactly, since Gson matches keys case-sensitively.
     */
    @SerializedName("adStyle")
    @Expose
    private String adStyle;
    @SerializedName("alternateTitle")
    @Expose
    private String alternateTitle;
    /**
     * IDs are strings, so compare them with equals. "07" and "7" count as different values.
     */
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * This is typed Object, so Gson picks the runtime type from the JSON shape: an array becomes a
     * List, an object becomes a Map, and a number becomes a Double. Check the type before casting.
     */
    @SerializedName("images")
    @Expose
    private Object images;
    @SerializedName("modifiedTime")
    @Expose
    private String modifiedTime;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("user_email")
    @Expose
    private String userEmail;
    @SerializedName("user_mobile")
    @Expose
    private String userMobile;
    /**
     * "year" and "attribute_Year" are separate keys in separate fields. getYear and
     * getAttributeYear are not interchangeable, and either may be null without the other.
     */
    @SerializedName("year")
    @Expose
    private String year;
    @SerializedName("attribute_Fuel_Type")
    @Expose
    private String attributeFuelType;
    /**
     * This maps attribute_Kms_Driven. Unlike its neighbours, its accessors keep the underscore:
     * getKms_Driven and setKms_Driven.
     */
    @SerializedName("attribute_Kms_Driven")
    @Expose
    private String kms_Driven;
    /**
     * Price arrives as text exactly as sent. It is null when the key is absent, and it may hold
     * non-numeric characters the caller must handle.
     */
    @SerializedName("attribute_Price")
    @Expose
    private String attributePrice;
    @SerializedName("attribute_Year")
    @Expose
    private String attributeYear;

    /**
     * @return The adStyle
     */
    public String getAdStyle() {
        return adStyle;
    }

    /**
     * @return The attributeFuelType
     */
    public String getAttributeFuelType() {
        return attributeFuelType;
    }

    /**
     * @return The attributePrice
     */
    public String getAttributePrice() {
        return attributePrice;
    }

    /**
     * @return The attribute_Year
     */
    public String getAttributeYear() {
        return attributeYear;
    }

    /**
     * @return The alternateTitle
     */
    public String getAlternateTitle() {
        return alternateTitle;
    }

    /**
     * @return The categoryId
     */
    public String getCategoryId() {
        return categoryId;
    }

    /**
     * @return The categoryName
     */
    public String getCategoryName() {
        return categoryName;
    }

    /**
     * @return The cityId
     */
    public String getCityId() {
        return cityId;
    }

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @return The images
     */
    public Object getImages() {
        return images;
    }

    /**
     * @return The kms_Driven
     */
    public String getKms_Driven() {
        return kms_Driven;
    }

    /**
     * @return The modifiedTime
     */
    public String getModifiedTime() {
        return modifiedTime;
    }

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return The userEmail
     */
    public String getUserEmail() {
        return userEmail;
    }

    /**
     * @return The userMobile
     */
    public String getUserMobile() {
        return userMobile;
    }

    /**
     * @return The year
     */
    public String getYear() {
        return year;
    }

    /**
     * @param adStyle The adStyle
     */
    public void setAdStyle(String adStyle) {
        this.adStyle = adStyle;
    }

    /**
     * @param attributeFuelType The attribute_Fuel_Type
     */
    public void setAttributeFuelType(String attributeFuelType) {
        this.attributeFuelType = attributeFuelType;
    }

    /**
     * @param attributePrice The attribute_Price
     */
    public void setAttributePrice(String attributePrice) {
        this.attributePrice = attributePrice;
    }

    /**
     * @param attributeYear The attribute_Year
     */
    public void setAttributeYear(String attributeYear) {
        this.attributeYear = attributeYear;
    }

    /**
     * @param alternateTitle The alternateTitle
     */
    public void setAlternateTitle(String alternateTitle) {
        this.alternateTitle = alternateTitle;
    }

    /**
     * @param categoryId The categoryId
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * @param categoryName The categoryName
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * @param cityId The cityId
     */
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @param images The images
     */
    public void setImages(Object images) {
        this.images = images;
    }

    /**
     * @param kms_Driven The kms_Driven
     */
    public void setKms_Driven(String kms_Driven) {
        this.kms_Driven = kms_Driven;
    }

    /**
     * @param modifiedTime The modifiedTime
     */
    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    /**
     * @param status The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @param title The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @param userEmail The user_email
     */
    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    /**
     * @param userMobile The user_mobile
     */
    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    /**
     * @param year The year
     */
    public void setYear(String year) {
        this.year = year;
    }

}
