/*
 * Gson data holder for a pincode lookup result: whether certified buying, exchange and delivery
 * are possible, plus the city and state names. Each field's @SerializedName equals its own name,
 * so renaming a Java field leaves its JSON key unchanged.
 */
package com.lannovel.quikrx.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PincodeModel {


    /**
     * Kept as a string rather than a Boolean, as is exchangePossible, so callers compare its text
     * instead of testing it as a flag.
     */
    @Expose
    @SerializedName("buyCertifiedPossible")
    private String buyCertifiedPossible;
    @Expose
    @SerializedName("exchangePossible")
    private String exchangePossible;
    /**
     * Boxed Boolean, so getIsDeliveryPossible returns null when the key is missing, and unboxing
     * that result into a boolean throws NullPointerException.
     */
    @Expose
    @SerializedName("isDeliveryPossible")
    private Boolean isDeliveryPossible;

    /**
     * @return The buyCertifiedPossible
     */
    public String getBuyCertifiedPossible() {
        return buyCertifiedPossible;
    }

    /**
     * @param buyCertifiedPossible The buyCertifiedPossible
     */
    public void setBuyCertifiedPossible(String buyCertifiedPossible) {
        this.buyCertifiedPossible = buyCertifiedPossible;
    }

    /**
     * @return The exchangePossible
     */
    public String getExchangePossible() {
        return exchangePossible;
    }

    /**
     * @param exchangePossible The exchangePossible
     */
    public void setExchangePossible(String exchangePossible) {
        this.exchangePossible = exchangePossible;
    }

    /**
     * @return The isDeliveryPossible
     */
    public Boolean getIsDeliveryPossible() {
        return isDeliveryPossible;
    }

    /**
     * @param isDeliveryPossible The isDeliveryPossible
     */
    public void setIsDeliveryPossible(Boolean isDeliveryPossible) {
        this.isDeliveryPossible = isDeliveryPossible;
    }

    /**
     * These fields map the same way as those above; Gson matches by key, so their place after the
     * methods has no effect.
     */
    @SerializedName("cityName")
    @Expose
    private String cityName;
    @SerializedName("stateName")
    @Expose
    private String stateName;

    /**
     * 
     * @return
     *     The cityName
     */
    public String getCityName() {
        return cityName;
    }

    /**
     * 
     * @param cityName
     *     The cityName
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * 
     * @return
     *     The stateName
     */
    public String getStateName() {
        return stateName;
    }

    /**
     * 
     * @param stateName
     *     The stateName
     */
    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
