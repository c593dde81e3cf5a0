/*
 * Collects several JSON settings read by Gson: a RequestCallbackForAssured object, a list of city
 * names as strings, a list of SafetyTipsConfig entries and a SafetyTipsWebUrl object. The fields
 * do not depend on one another, and each is null when its key is absent. Getters return the stored
 * objects as they are.
 */
package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VapCallSuccess {

    @SerializedName("requestCallbackForAssured")
    @Expose
    private RequestCallbackForAssured requestCallbackForAssured;
    /**
     * vmnEnabledCities holds cities as String values, while the city lists in FeatureCityConfig
     * hold Long ids. Matching the two needs one side converted first.
     */
    @SerializedName("vmnEnabledCities")
    @Expose
    private List<String> vmnEnabledCities = null;
    @SerializedName("safetyTipsConfig")
    @Expose
    private List<SafetyTipsConfig> safetyTipsConfig = null;
    /**
     * The key is safetyTipsUrl while the Java type is SafetyTipsWebUrl. Gson maps by the key
     * string, so the class name has no effect on parsing.
     */
    @SerializedName("safetyTipsUrl")
    @Expose
    private SafetyTipsWebUrl safetyTipsUrl = null;


    /**
     *
     * @return
     * The requestCallbackForAssured
     */
    public RequestCallbackForAssured getRequestCallbackForAssured() {
        return requestCallbackForAssured;
    }

    /**
     *
     * @return
     * The safetyTipsConfig
     */
    public List<SafetyTipsConfig> getSafetyTipsConfig() {
        return safetyTipsConfig;
    }

    /**
     *
     * @return
     * The safetyTipsUrl
     */
    public SafetyTipsWebUrl getSafetyTipsUrl() {
        return safetyTipsUrl;
    }

    /**
     *
     * @return
     * The vmnEnabledCities
     */
    public List<String> getVmnEnabledCities() {
        return vmnEnabledCities;
    }

    /**
     *
     * @param requestCallbackForAssured
     * The requestCallbackForAssured
     */
    public void setRequestCallbackForAssured(RequestCallbackForAssured requestCallbackForAssured) {
        this.requestCallbackForAssured = requestCallbackForAssured;
    }

    /**
     *
     * @param safetyTipsConfig
     * The safetyTipsConfig
     */
    public void setSafetyTipsConfig(List<SafetyTipsConfig> safetyTipsConfig) {
        this.safetyTipsConfig = safetyTipsConfig;
    }

    /**
     *
     * @param safetyTipsUrl
     * The safetyTipsUrl
     */
    public void setSafetyTipsUrl(SafetyTipsWebUrl safetyTipsUrl) {
        this.safetyTipsUrl = safetyTipsUrl;
    }

    /**
     *
     * @param vmnEnabledCities
     * The vmnEnabledCities
     */
    public void setVmnEnabledCities(List<String> vmnEnabledCities) {
        this.vmnEnabledCities = vmnEnabledCities;
    }
}
