package com.lannovel.homes.models.collection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A collection of listings bound from JSON. Numeric fields are boxed Integers, so an absent key
 * gives null rather than 0.
 */
public class Collection {

    @SerializedName("collectionId")
    @Expose
    private Integer collectionId;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("displayName")
    @Expose
    private String displayName;
    /**
     * Raw text, passed through without parsing.
     */
    @SerializedName("filters")
    @Expose
    private String filters;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    /**
     * Stored as an Integer, not a boolean, so callers must compare the value themselves. Null
     * means the key was absent.
     */
    @SerializedName("isActivated")
    @Expose
    private Integer isActivated;
    @SerializedName("metaDescription")
    @Expose
    private String metaDescription;
    @SerializedName("rankInTheCity")
    @Expose
    private Integer rankInTheCity;
    @SerializedName("source")
    @Expose
    private Integer source;
    @SerializedName("tag")
    @Expose
    private String tag;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("cityId")
    @Expose
    private Integer cityId;
    /**
     * Kept as raw text. Neither this field nor removedIds is parsed or checked here.
     */
    @SerializedName("addedIds")
    @Expose
    private String addedIds;
    @SerializedName("removedIds")
    @Expose
    private String removedIds;

    /**
     * @return The collectionId
     */
    public Integer getCollectionId() {
        // Assigning this result to an int unboxes it, which throws NullPointerException when the
        // key was missing.
        return collectionId;
    }

    /**
     * @param collectionId The collectionId
     */
    public void setCollectionId(Integer collectionId) {
        this.collectionId = collectionId;
    }

    /**
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return The displayName
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * @param displayName The displayName
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * @return The filters
     */
    public String getFilters() {
        return filters;
    }

    /**
     * @param filters The filters
     */
    public void setFilters(String filters) {
        this.filters = filters;
    }

    /**
     * @return The imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * @param imageUrl The imageUrl
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * @return The isActivated
     */
    public Integer getIsActivated() {
        return isActivated;
    }

    /**
     * @param isActivated The isActivated
     */
    public void setIsActivated(Integer isActivated) {
        this.isActivated = isActivated;
    }

    /**
     * @return The metaDescription
     */
    public String getMetaDescription() {
        return metaDescription;
    }

    /**
     * @param metaDescription The metaDescription
     */
    public void setMetaDescription(String metaDescription) {
        this.metaDescription = metaDescription;
    }

    /**
     * @return The rankInTheCity
     */
    public Integer getRankInTheCity() {
        // The rank may be null, so unboxing it for sorting or arithmetic throws if the key was
        // absent.
        return rankInTheCity;
    }

    /**
     * @param rankInTheCity The rankInTheCity
     */
    public void setRankInTheCity(Integer rankInTheCity) {
        this.rankInTheCity = rankInTheCity;
    }

    /**
     * @return The source
     */
    public Integer getSource() {
        return source;
    }

    /**
     * @param source The source
     */
    public void setSource(Integer source) {
        this.source = source;
    }

    /**
     * @return The tag
     */
    public String getTag() {
        return tag;
    }

    /**
     * @param tag The tag
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return The cityId
     */
    public Integer getCityId() {
        // The city id may be null if the key was absent.
        return cityId;
    }

    /**
     * @param cityId The cityId
     */
    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    /**
     * @return The addedIds
     */
    public String getAddedIds() {
        return addedIds;
    }

    /**
     * @param addedIds The addedIds
     */
    public void setAddedIds(String addedIds) {
        this.addedIds = addedIds;
    }

    /**
     * @return The removedIds
     */
    public String getRemovedIds() {
        return removedIds;
    }

    /**
     * @param removedIds The removedIds
     */
    public void setRemovedIds(String removedIds) {
        this.removedIds = removedIds;
    }
}
