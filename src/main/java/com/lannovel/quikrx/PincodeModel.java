/*
 * Gson model for one pincode lookup response, carrying city and state names and whether delivery,
 * exchange and certified buying are possible. Each field is bound to the JSON key of the same name
 * through @SerializedName, so renaming a field leaves the mapping intact. @Expose also keeps each
 * field when Gson is set to skip unexposed ones.
 */
package com.lannovel.quikrx;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model of the pincode response
 */

public class PincodeModel {

    @SerializedName("cityName")
    @Expose
    private String cityName;
    /**
     * The object Boolean stays null when the key is absent, unlike a primitive boolean.
     */
    @SerializedName("isDeliveryPossible")
    @Expose
    private Boolean isDeliveryPossible;
    /**
     * Exchange and certified-buying availability arrive as text, not as booleans, so callers
     * compare strings.
     */
    @SerializedName("exchangePossible")
    @Expose
    private String exchangePossible;
    @SerializedName("buyCertifiedPossible")
    @Expose
    private String buyCertifiedPossible;
    @SerializedName("stateName")
    @Expose
    private String stateName;

    /**
     *
     * @return
     * The cityName
     */
    public String getCityName() {
        return cityName;
    }

    /**
     *
     * @param cityName
     * The cityName
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     *
     * @return
     * The isDeliveryPossible
     */
    public Boolean getIsDeliveryPossible() {
        // May return null; unboxing it directly in a condition would then throw a
        // NullPointerException.
        return isDeliveryPossible;
    }

    /**
     *
     * @param isDeliveryPossible
     * The isDeliveryPossible
     */
    public void setIsDeliveryPossible(Boolean isDeliveryPossible) {
        this.isDeliveryPossible = isDeliveryPossible;
    }

    /**
     *
     * @return
     * The exchangePossible
     */
    public String getExchangePossible() {
        return exchangePossible;
    }

    /**
     *
     * @param exchangePossible
     * The exchangePossible
     */
    public void setExchangePossible(String exchangePossible) {
        this.exchangePossible = exchangePossible;
    }

    /**
     *
     * @return
     * The buyCertifiedPossible
     */
    public String getBuyCertifiedPossible() {
        return buyCertifiedPossible;
    }

    /**
     *
     * @param buyCertifiedPossible
     * The buyCertifiedPossible
     */
    public void setBuyCertifiedPossible(String buyCertifiedPossible) {
        this.buyCertifiedPossible = buyCertifiedPossible;
    }

    /**
     *
     * @return
     * The stateName
     */
    public String getStateName() {
        return stateName;
    }

    /**
     *
     * @param stateName
     * The stateName
     */
    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

}
