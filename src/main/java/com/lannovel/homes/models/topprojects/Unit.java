/*
 * Holds one unit of a project as Gson reads it from JSON, mixing strings, boxed integers, a string
 * list and several fields typed as Object. Setters and the chainable with-methods write the same
 * fields, and the with-forms return this so one expression can set many values on a single
 * instance. For the Object fields Gson picks the Java type from the JSON value itself, so callers
 * must test the runtime type before using any of them.
 */
package com.lannovel.homes.models.topprojects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Unit {

    /**
     * Stored separately from the area numbers below; nothing here converts between units.
     */
    @SerializedName("areaUnit")
    @Expose
    private String areaUnit;
    /**
     * Room counts are kept as strings, so comparing or summing them needs parsing by the caller. A
     * non-numeric value is not rejected here.
     */
    @SerializedName("balconies")
    @Expose
    private String balconies;
    @SerializedName("bathRooms")
    @Expose
    private String bathRooms;
    @SerializedName("bedRooms")
    @Expose
    private String bedRooms;
    /**
     * Typed as Object, so with Gson's default handling a JSON number becomes a Double, a string a
     * String, an object a map and an array a list. For example, 4500000 is read back as the Double
     * 4500000.0.
     */
    @SerializedName("bspPrice")
    @Expose
    private Object bspPrice;
    /**
     * Boxed area values read as null when absent. A fractional area such as 1200.5 cannot be held
     * in an Integer and makes Gson parsing fail.
     */
    @SerializedName("carpetArea")
    @Expose
    private Integer carpetArea;
    @SerializedName("cfUnitId")
    @Expose
    private Object cfUnitId;
    @SerializedName("emodelLink")
    @Expose
    private Object emodelLink;
    /**
     * Starts null, so a unit without floor plan images returns null from getFloorPlanImage rather
     * than an empty list.
     */
    @SerializedName("floorPlanImage")
    @Expose
    private List<String> floorPlanImage = null;
    @SerializedName("floorPlansCf")
    @Expose
    private Object floorPlansCf;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Availability is an integer, not a boolean. Nothing here fixes which numbers mean available,
     * and null means the key was absent.
     */
    @SerializedName("isAvailable")
    @Expose
    private Integer isAvailable;
    /**
     * The four sale and rental bounds are all Object, unlike the Integer price below. Each may
     * come back as a Double, a String or null, depending on the JSON.
     */
    @SerializedName("maxRantalPrice")
    @Expose
    private Object maxRantalPrice;
    @SerializedName("maxSalePrice")
    @Expose
    private Object maxSalePrice;
    @SerializedName("minRentalPrice")
    @Expose
    private Object minRentalPrice;
    @SerializedName("minSalePrice")
    @Expose
    private Object minSalePrice;
    @SerializedName("plotArea")
    @Expose
    private Integer plotArea;
    /**
     * An Integer, so unlike bspPrice a decimal value here stops parsing instead of being kept.
     */
    @SerializedName("price")
    @Expose
    private Integer price;
    /**
     * Another Object field, so the same runtime-type check applies before use.
     */
    @SerializedName("source")
    @Expose
    private Object source;
    @SerializedName("subType")
    @Expose
    private String subType;
    @SerializedName("superArea")
    @Expose
    private Integer superArea;
    /**
     * Unlike Project.type, which is a String, this type is Object and may hold any JSON value
     * shape.
     */
    @SerializedName("type")
    @Expose
    private Object type;
    @SerializedName("virtualTourLink")
    @Expose
    private Object virtualTourLink;

    public String getAreaUnit() {
        return areaUnit;
    }

    public void setAreaUnit(String areaUnit) {
        this.areaUnit = areaUnit;
    }

    public String getBalconies() {
        return balconies;
    }

    public void setBalconies(String balconies) {
        this.balconies = balconies;
    }

    public String getBathRooms() {
        return bathRooms;
    }

    public void setBathRooms(String bathRooms) {
        this.bathRooms = bathRooms;
    }

    public String getBedRooms() {
        return bedRooms;
    }

    public void setBedRooms(String bedRooms) {
        this.bedRooms = bedRooms;
    }

    /**
     * Returns whatever Gson produced for the field; cast it only after an instanceof check.
     */
    public Object getBspPrice() {
        return bspPrice;
    }

    public void setBspPrice(Object bspPrice) {
        this.bspPrice = bspPrice;
    }

    public Integer getCarpetArea() {
        return carpetArea;
    }

    public void setCarpetArea(Integer carpetArea) {
        this.carpetArea = carpetArea;
    }

    public Object getCfUnitId() {
        return cfUnitId;
    }

    public void setCfUnitId(Object cfUnitId) {
        this.cfUnitId = cfUnitId;
    }

    public Object getEmodelLink() {
        return emodelLink;
    }

    public void setEmodelLink(Object emodelLink) {
        this.emodelLink = emodelLink;
    }

    public List<String> getFloorPlanImage() {
        return floorPlanImage;
    }

    public void setFloorPlanImage(List<String> floorPlanImage) {
        this.floorPlanImage = floorPlanImage;
    }

    public Object getFloorPlansCf() {
        return floorPlansCf;
    }

    public void setFloorPlansCf(Object floorPlansCf) {
        this.floorPlansCf = floorPlansCf;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Returns the stored Integer unchanged, including null.
     */
    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Object getMaxRantalPrice() {
        return maxRantalPrice;
    }

    public void setMaxRantalPrice(Object maxRantalPrice) {
        this.maxRantalPrice = maxRantalPrice;
    }

    public Object getMaxSalePrice() {
        return maxSalePrice;
    }

    public void setMaxSalePrice(Object maxSalePrice) {
        this.maxSalePrice = maxSalePrice;
    }

    public Object getMinRentalPrice() {
        return minRentalPrice;
    }

    public void setMinRentalPrice(Object minRentalPrice) {
        this.minRentalPrice = minRentalPrice;
    }

    public Object getMinSalePrice() {
        return minSalePrice;
    }

    public void setMinSalePrice(Object minSalePrice) {
        this.minSalePrice = minSalePrice;
    }

    public Integer getPlotArea() {
        return plotArea;
    }

    public void setPlotArea(Integer plotArea) {
        this.plotArea = plotArea;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    /**
     * Returns superArea as received; nothing here relates it to carpetArea or plotArea.
     */
    public Integer getSuperArea() {
        return superArea;
    }

    public void setSuperArea(Integer superArea) {
        this.superArea = superArea;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getVirtualTourLink() {
        return virtualTourLink;
    }

    public void setVirtualTourLink(Object virtualTourLink) {
        this.virtualTourLink = virtualTourLink;
    }

    /**
     * Example: new Unit().withBedRooms(b).withCarpetArea(900) returns one instance with those two
     * fields set and all others still null.
     */
    public Unit withAreaUnit(String areaUnit) {
        this.areaUnit = areaUnit;
        return this;
    }

    public Unit withBalconies(String balconies) {
        this.balconies = balconies;
        return this;
    }

    public Unit withBathRooms(String bathRooms) {
        this.bathRooms = bathRooms;
        return this;
    }

    public Unit withBedRooms(String bedRooms) {
        this.bedRooms = bedRooms;
        return this;
    }

    public Unit withBspPrice(Object bspPrice) {
        this.bspPrice = bspPrice;
        return this;
    }

    public Unit withCarpetArea(Integer carpetArea) {
        this.carpetArea = carpetArea;
        return this;
    }

    public Unit withCfUnitId(Object cfUnitId) {
        this.cfUnitId = cfUnitId;
        return this;
    }

    public Unit withEmodelLink(Object emodelLink) {
        this.emodelLink = emodelLink;
        return this;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are seen through
     * getFloorPlanImage.
     */
    public Unit withFloorPlanImage(List<String> floorPlanImage) {
        this.floorPlanImage = floorPlanImage;
        return this;
    }

    public Unit withFloorPlansCf(Object floorPlansCf) {
        this.floorPlansCf = floorPlansCf;
        return this;
    }

    public Unit withId(Integer id) {
        this.id = id;
        return this;
    }

    public Unit withIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
        return this;
    }

    public Unit withMaxRantalPrice(Object maxRantalPrice) {
        this.maxRantalPrice = maxRantalPrice;
        return this;
    }

    public Unit withMaxSalePrice(Object maxSalePrice) {
        this.maxSalePrice = maxSalePrice;
        return this;
    }

    public Unit withMinRentalPrice(Object minRentalPrice) {
        this.minRentalPrice = minRentalPrice;
        return this;
    }

    public Unit withMinSalePrice(Object minSalePrice) {
        this.minSalePrice = minSalePrice;
        return this;
    }

    public Unit withPlotArea(Integer plotArea) {
        this.plotArea = plotArea;
        return this;
    }

    public Unit withPrice(Integer price) {
        this.price = price;
        return this;
    }

    public Unit withSource(Object source) {
        this.source = source;
        return this;
    }

    public Unit withSubType(String subType) {
        this.subType = subType;
        return this;
    }

    public Unit withSuperArea(Integer superArea) {
        this.superArea = superArea;
        return this;
    }

    public Unit withType(Object type) {
        this.type = type;
        return this;
    }

    /**
     * Like the other with-methods, it changes this instance and returns it. Chaining on a shared
     * Unit therefore changes it for every holder.
     */
    public Unit withVirtualTourLink(Object virtualTourLink) {
        this.virtualTourLink = virtualTourLink;
        return this;
    }

}
