/*
 * Describes one locality entry as Gson reads it from JSON, with plain getters and setters plus
 * with-methods. Each with-method sets the same field as its setter and returns this, so several
 * values can be chained in one expression. Because the with-methods write the fields in place, a
 * chained call changes the object callers already hold rather than making a copy.
 */
package com.lannovel.homes.models.toplocalities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Locality {

    @SerializedName("cityName")
    @Expose
    private String cityName;
    /**
     * Held as received; nothing here checks that it is a well-formed URL.
     */
    @SerializedName("landingUrl")
    @Expose
    private String landingUrl;
    /**
     * The id and counts are Integer wrappers, so a missing key reads as null and unboxing into int
     * without a check throws NullPointerException. A fractional JSON number makes Gson parsing
     * fail.
     */
    @SerializedName("localityId")
    @Expose
    private Integer localityId;
    @SerializedName("localityName")
    @Expose
    private String localityName;
    @SerializedName("projectCount")
    @Expose
    private Integer projectCount;
    @SerializedName("propertyCount")
    @Expose
    private Integer propertyCount;
    /**
     * A single string, not a list, so splitting it into several developer names is up to the
     * caller.
     */
    @SerializedName("topDevelopers")
    @Expose
    private String topDevelopers;
    @SerializedName("usp")
    @Expose
    private String usp;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public Integer getLocalityId() {
        return localityId;
    }

    public void setLocalityId(Integer localityId) {
        this.localityId = localityId;
    }

    public String getLocalityName() {
        return localityName;
    }

    public void setLocalityName(String localityName) {
        this.localityName = localityName;
    }

    public Integer getProjectCount() {
        return projectCount;
    }

    public void setProjectCount(Integer projectCount) {
        this.projectCount = projectCount;
    }

    public Integer getPropertyCount() {
        return propertyCount;
    }

    public void setPropertyCount(Integer propertyCount) {
        this.propertyCount = propertyCount;
    }

    public String getTopDevelopers() {
        return topDevelopers;
    }

    public void setTopDevelopers(String topDevelopers) {
        this.topDevelopers = topDevelopers;
    }

    public String getUsp() {
        return usp;
    }

    public void setUsp(String usp) {
        this.usp = usp;
    }

    /**
     * Example: new Locality().withCityName(c).withLocalityId(7) returns the same instance with
     * cityName c and localityId 7, and every other field still null.
     */
    public Locality withCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public Locality withLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
        return this;
    }

    public Locality withLocalityId(Integer localityId) {
        this.localityId = localityId;
        return this;
    }

    public Locality withLocalityName(String localityName) {
        this.localityName = localityName;
        return this;
    }

    public Locality withProjectCount(Integer projectCount) {
        this.projectCount = projectCount;
        return this;
    }

    public Locality withPropertyCount(Integer propertyCount) {
        this.propertyCount = propertyCount;
        return this;
    }

    public Locality withTopDevelopers(String topDevelopers) {
        this.topDevelopers = topDevelopers;
        return this;
    }

    public Locality withUsp(String usp) {
        this.usp = usp;
        return this;
    }

}
