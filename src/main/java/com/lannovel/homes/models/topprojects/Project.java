/*
 * Models one project as Gson reads it from JSON, with its price range and a list of Unit entries.
 * Setters and chainable with-methods write the same fields, and the with-forms return this so
 * calls can be strung together. No method validates or derives anything, so a relation such as the
 * minimum price not exceeding the maximum holds only if the JSON provides it.
 */
package com.lannovel.homes.models.topprojects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Project {

    @SerializedName("bannerImage")
    @Expose
    private String bannerImage;
    @SerializedName("cityName")
    @Expose
    private String cityName;
    /**
     * The id arrives and is kept as a String, while Unit.id is an Integer, so the two are not
     * directly comparable.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("localityName")
    @Expose
    private String localityName;
    /**
     * Boxed Integer prices are null when absent and are limited to the int range. A JSON number
     * above 2147483647, or one with a fraction, makes Gson parsing fail.
     */
    @SerializedName("maximumPrice")
    @Expose
    private Integer maximumPrice;
    @SerializedName("minimumPrice")
    @Expose
    private Integer minimumPrice;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Starts null, so a project without a units key yields null from getUnits rather than an empty
     * list.
     */
    @SerializedName("units")
    @Expose
    private List<Unit> units = null;

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocalityName() {
        return localityName;
    }

    public void setLocalityName(String localityName) {
        this.localityName = localityName;
    }

    public Integer getMaximumPrice() {
        return maximumPrice;
    }

    public void setMaximumPrice(Integer maximumPrice) {
        this.maximumPrice = maximumPrice;
    }

    public Integer getMinimumPrice() {
        return minimumPrice;
    }

    public void setMinimumPrice(Integer minimumPrice) {
        this.minimumPrice = minimumPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Unit> getUnits() {
        return units;
    }

    public void setUnits(List<Unit> units) {
        this.units = units;
    }

    public Project withBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
        return this;
    }

    public Project withCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public Project withId(String id) {
        this.id = id;
        return this;
    }

    public Project withLocalityName(String localityName) {
        this.localityName = localityName;
        return this;
    }

    public Project withMaximumPrice(Integer maximumPrice) {
        this.maximumPrice = maximumPrice;
        return this;
    }

    public Project withMinimumPrice(Integer minimumPrice) {
        this.minimumPrice = minimumPrice;
        return this;
    }

    public Project withName(String name) {
        this.name = name;
        return this;
    }

    public Project withType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Stores the given list reference, so later changes to that list show through getUnits.
     */
    public Project withUnits(List<Unit> units) {
        this.units = units;
        return this;
    }

}
