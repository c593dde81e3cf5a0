/*
 * Holds one filter attribute entry that Gson reads from JSON, with each field filled from the key
 * named in its @SerializedName. The getters and setters only read or overwrite those fields, with
 * no checks or conversions. When Gson is built to skip fields without @Expose, these fields are
 * still read and written because every one carries it. Most values stay as raw strings, so any
 * parsing of rooms, dates or flags is left to the caller.
 */
package com.lannovel.homes.models.staticfilters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Attribute {

    @SerializedName("attribute_Accommodation_for")
    @Expose
    private String attributeAccommodationFor;

    @SerializedName("attribute_No_of_Rooms")
    @Expose
    private String attributeNoOfRooms;

    @SerializedName("attribute_Property_Type")
    @Expose
    private String attributePropertyType;

    @SerializedName("attribute_You_are")
    @Expose
    private String attributeYouAre;

    @SerializedName("available_from")
    @Expose
    private String availableFrom;

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("createdTime")
    @Expose
    private String createdTime;

    @SerializedName("for")
    @Expose
    private String _for;

    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    /**
     * Kept as text rather than a boolean, so callers compare the string the server sends. Gson's
     * String handling also accepts a JSON true or false literal and stores it as "true" or
     * "false".
     */
    @SerializedName("isReraApproved")
    @Expose
    private String isReraApproved;

    @SerializedName("key")
    @Expose
    private String key;

    /**
     * A boxed Boolean, so it is null when the key is missing. Unboxing it in a condition without a
     * null check throws NullPointerException.
     */
    @SerializedName("is_projects")
    @Expose
    private Boolean isProjects;

    @SerializedName("sort")
    @Expose
    private String sort;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Explicitly null, so an attribute whose JSON lacks update_values, or sends it as null,
     * returns null from getUpdateValues rather than an empty list. Check it before iterating.
     */
    @SerializedName("update_values")
    @Expose
    private List<UpdateValues> updateValues = null;

    /**
     * Same null default and the same null check before use as updateValues.
     */
    @SerializedName("update_widget")
    @Expose
    private List<UpdateWidget> updateWidget = null;

    public String getAttributeAccommodationFor() {
        return attributeAccommodationFor;
    }

    public void setAttributeAccommodationFor(String attributeAccommodationFor) {
        this.attributeAccommodationFor = attributeAccommodationFor;
    }

    public String getAttributeNoOfRooms() {
        return attributeNoOfRooms;
    }

    public void setAttributeNoOfRooms(String attributeNoOfRooms) {
        this.attributeNoOfRooms = attributeNoOfRooms;
    }

    public String getAttributePropertyType() {
        return attributePropertyType;
    }

    public void setAttributePropertyType(String attributePropertyType) {
        this.attributePropertyType = attributePropertyType;
    }

    public String getAttributeYouAre() {
        return attributeYouAre;
    }

    public void setAttributeYouAre(String attributeYouAre) {
        this.attributeYouAre = attributeYouAre;
    }

    public String getAvailableFrom() {
        return availableFrom;
    }

    public void setAvailableFrom(String availableFrom) {
        this.availableFrom = availableFrom;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getFor() {
        return _for;
    }

    public void setFor(String _for) {
        this._for = _for;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIsReraApproved() {
        return isReraApproved;
    }

    public void setIsReraApproved(String isReraApproved) {
        this.isReraApproved = isReraApproved;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Returns the boxed field as it is, including null.
     */
    public Boolean isProjects() {
        return isProjects;
    }

    public void setProjects(Boolean projects) {
        isProjects = projects;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<UpdateValues> getUpdateValues() {
        return updateValues;
    }

    public void setUpdateValues(List<UpdateValues> updateValues) {
        this.updateValues = updateValues;
    }

    public List<UpdateWidget> getUpdateWidget() {
        return updateWidget;
    }

    public void setUpdateWidget(List<UpdateWidget> updateWidget) {
        this.updateWidget = updateWidget;
    }
}
