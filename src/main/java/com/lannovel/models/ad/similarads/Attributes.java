/*
 * Holds an ad's attribute values under their JSON keys, many of which contain spaces and so can
 * only be mapped through @SerializedName. Every field is private and reached through a getter and
 * setter pair. Each field also carries @Expose, so a Gson instance set to honour only exposed
 * fields still maps all of them. Almost all values are strings, including salaries, experience
 * bounds and flags; reservedPrice alone is an Object with two setters.
 */
package com.lannovel.models.ad.similarads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attributes {
    /**
     * The field name does not follow the key: company reads "Hiring Company Name", while postedby
     * further down reads "Company Name".
     */
    @Expose
    @SerializedName("Hiring Company Name")
    private String company;
    /**
     * Condition, Price, YouAre, AdType and WareHouseEnabled start with a capital, and their
     * setters assign them without this. because the parameters differ only in case.
     */
    @Expose
    @SerializedName("Condition")
    private String Condition;
    @Expose
    @SerializedName("Price")
    private String Price;
    @Expose
    @SerializedName("original language")
    private String originalLanguage;
    /**
     * Object, not String, so Gson takes any JSON value here: a string stays a String, a number
     * becomes a Double, an object a map and an array a list.
     */
    @Expose
    @SerializedName("Reserved Price")
    private Object reservedPrice;
    /**
     * Salary and experience bounds are kept as text, so range checks must parse them first and
     * handle values that are not numbers.
     */
    @Expose
    @SerializedName("Max Salary")
    private String max_Salary;
    @Expose
    @SerializedName("Min Salary")
    private String min_Salary;
    @Expose
    @SerializedName("Min Experience")
    private String min_Experience;
    @Expose
    @SerializedName("Max Experience")
    private String max_Experience;
    @Expose
    @SerializedName("Role")
    private String role;
    @Expose
    @SerializedName("You are")
    private String YouAre;
    @Expose
    @SerializedName("Company Name")
    private String postedby;
    @Expose
    @SerializedName("Ad Type")
    private String AdType;
    @Expose
    @SerializedName("Buy Now Optin")
    private String buyNowOptin;
    @Expose
    @SerializedName("Convenience Fee")
    private String convenienceFee;
    /**
     * userDEmail and userEmail map two distinct keys, "user dEmail" and "user email".
     */
    @Expose
    @SerializedName("user dEmail")
    private String userDEmail;
    @Expose
    @SerializedName("user email")
    private String userEmail;
    @Expose
    @SerializedName("adOfferingType")
    private String adOfferingType;
    @Expose
    @SerializedName("modelId")
    private String modelId;
    /**
     * Flags such as this one, sold and Buy Now Optin are strings, so tests must compare text, not
     * booleans.
     */
    @Expose
    @SerializedName("WareHouse Enabled")
    private String WareHouseEnabled;
    @Expose
    @SerializedName("sold")
    private String sold;
    @Expose
    @SerializedName("leaderTag")
    private String leaderTag;
    /**
     * qps_paid and qps read separate keys, "QPS_Paid" and "QPS".
     */
    @Expose
    @SerializedName("QPS_Paid")
    private String qps_paid;
    @Expose
    @SerializedName("QPS")
    private String qps;

    public String getAdOfferingType() {
        return adOfferingType;
    }

    public String getAdType() {
        return AdType;
    }

    public String getBuyNowOptin() {
        return buyNowOptin;
    }

    public String getCompany() {
        return company;
    }

    public String getCondition() {
        return Condition;
    }

    public String getConvenienceFee() {
        return convenienceFee;
    }

    public String getLeaderTag() {
        return leaderTag;
    }

    public String getMax_Experience() {
        return max_Experience;
    }

    public String getMax_Salary() {
        return max_Salary;
    }

    public String getMin_Experience() {
        return min_Experience;
    }

    public String getMin_Salary() {
        return min_Salary;
    }

    public String getModelId() {
        return modelId;
    }

    public String getOriginalLanguage() {
        return originalLanguage;
    }

    public String getPostedby() {
        return postedby;
    }

    public String getPrice() {
        return Price;
    }

    public String getQps() {
        return qps;
    }

    public String getQps_paid() {
        return qps_paid;
    }

    /**
     * Callers must check the runtime type before casting, since either setter or Gson may have
     * stored it.
     */
    public Object getReservedPrice() {
        return reservedPrice;
    }

    public String getRole() {
        return role;
    }

    public String getSold() {
        return sold;
    }

    public String getUserDEmail() {
        return userDEmail;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getWareHouseEnabled() {
        return WareHouseEnabled;
    }

    public String getYouAre() {
        return YouAre;
    }

    public void setAdOfferingType(String adOfferingType) {
        this.adOfferingType = adOfferingType;
    }

    public void setAdType(String adType) {
        AdType = adType;
    }

    public void setBuyNowOptin(String buyNowOptin) {
        this.buyNowOptin = buyNowOptin;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCondition(String condition) {
        Condition = condition;
    }

    public void setConvenienceFee(String convenienceFee) {
        this.convenienceFee = convenienceFee;
    }

    public void setLeaderTag(String leaderTag) {
        this.leaderTag = leaderTag;
    }

    public void setMax_Experience(String max_Experience) {
        this.max_Experience = max_Experience;
    }

    public void setMax_Salary(String max_Salary) {
        this.max_Salary = max_Salary;
    }

    public void setMin_Experience(String min_Experience) {
        this.min_Experience = min_Experience;
    }

    public void setMin_Salary(String min_Salary) {
        this.min_Salary = min_Salary;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setOriginalLanguage(String originalLanguage) {
        this.originalLanguage = originalLanguage;
    }

    public void setPostedby(String postedby) {
        this.postedby = postedby;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setQps(String qps) {
        this.qps = qps;
    }

    public void setQps_paid(String qps_paid) {
        this.qps_paid = qps_paid;
    }

    /**
     * A String argument resolves to the String overload below and anything else to this one; both
     * write the same field, so the last call wins.
     */
    public void setReservedPrice(Object reservedPrice) {
        this.reservedPrice = reservedPrice;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSold(String sold) {
        this.sold = sold;
    }

    public void setUserDEmail(String userDEmail) {
        this.userDEmail = userDEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setWareHouseEnabled(String wareHouseEnabled) {
        WareHouseEnabled = wareHouseEnabled;
    }

    public void setYouAre(String youAre) {
        YouAre = youAre;
    }

    public void setReservedPrice(String reservedPrice) {
        this.reservedPrice = reservedPrice;
    }
}
