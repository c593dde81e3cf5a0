/*
 * Carries a builder's profile as parsed from JSON by Gson: each annotated field is bound to the
 * key named in its @SerializedName, and @Expose marks it for Gson setups that serialize only
 * exposed fields. Counts, ratings and totals are kept as raw strings, so any numeric use needs
 * parsing by the caller. The getters and setters read and write the fields directly, with no
 * checks or copies, and toString joins most fields into one line for logging.
 */
package com.lannovel.homes.models.builder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BuilderSnippet {

    /**
     * Kept as the string the JSON supplies; nothing here checks that it is a well-formed image
     * address.
     */
    @SerializedName("logoImage")
    @Expose
    private String logoImage;
    /**
     * Stored as text, so a rating such as "4.5" must be parsed before comparing or averaging; a
     * missing key leaves it null.
     */
    @SerializedName("averageRating")
    @Expose
    private String averageRating;
    /**
     * Like the other total fields in this class, a missing key leaves this null rather than zero,
     * so callers must null-check before parsing.
     */
    @SerializedName("totalListings")
    @Expose
    private String totalListings;
    @SerializedName("totalFollowers")
    @Expose
    private String totalFollowers;
    /**
     * Nested object filled by Gson from the "builder" JSON object; null when the key is absent.
     */
    @SerializedName("builder")
    @Expose
    private Builder builder;
    @SerializedName("totalOngoingProjects")
    @Expose
    private String totalOngoingProjects;
    @SerializedName("totalViews")
    @Expose
    private String totalViews;
    private int id;
    /**
     * The JSON key is all lowercase, unlike the camelCase keys around it, so the annotation must
     * match that spelling exactly or the value stays null.
     */
    @SerializedName("totalprojects")
    @Expose
    private String totalprojects;
    @SerializedName("address")
    @Expose
    private Address address;
    /**
     * List of city entries; citiesModel below holds a single entry of the same type under a
     * separate key, and Gson fills the two independently.
     */
    @SerializedName("cities")
    @Expose
    private ArrayList<Cities> cities;
    /**
     * Gson fills this with an ArrayList; null when the key is absent, empty when the JSON array is
     * empty.
     */
    @SerializedName("builderImages")
    @Expose
    private ArrayList<BuilderImages> builderImages;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("totalCompletedProjects")
    @Expose
    private String totalCompletedProjects;
    @SerializedName("totalRatings")
    @Expose
    private String totalRatings;
    @SerializedName("teamDetails")
    @Expose
    private String teamDetails;
    @SerializedName("totalUpcomingProjects")
    @Expose
    private String totalUpcomingProjects;
    @SerializedName("citiesModel")
    @Expose
    private Cities citiesModel;
    @SerializedName("ceo")
    @Expose
    private String ceo;
    /**
     * Parsed from a JSON array of strings; null when the key is absent.
     */
    @SerializedName("types")
    @Expose
    private String[] types;

    /**
     * @return The logoImage
     */
    public String getLogoImage() {
        return logoImage;
    }

    /**
     * @param logoImage The logoImage
     */
    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    /**
     * @return The averageRating
     */
    public String getAverageRating() {
        return averageRating;
    }

    /**
     * @param averageRating The averageRating
     */
    public void setAverageRating(String averageRating) {
        this.averageRating = averageRating;
    }

    /**
     * @return The totalListings
     */
    public String getTotalListings() {
        return totalListings;
    }

    /**
     * @param totalListings The totalListings
     */
    public void setTotalListings(String totalListings) {
        this.totalListings = totalListings;
    }

    /**
     * @return The totalFollowers
     */
    public String getTotalFollowers() {
        return totalFollowers;
    }

    /**
     * @param totalFollowers The totalFollowers
     */
    public void setTotalFollowers(String totalFollowers) {
        this.totalFollowers = totalFollowers;
    }

    /**
     * @return The builder
     */
    public Builder getBuilder() {
        return builder;
    }

    /**
     * @param builder The builder
     */
    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    /**
     * @return The totalOngoingProjects
     */
    public String getTotalOngoingProjects() {
        return totalOngoingProjects;
    }

    /**
     * @param totalOngoingProjects The totalOngoingProjects
     */
    public void setTotalOngoingProjects(String totalOngoingProjects) {
        this.totalOngoingProjects = totalOngoingProjects;
    }

    /**
     * @return The totalViews
     */
    public String getTotalViews() {
        return totalViews;
    }

    /**
     * @param totalViews The totalViews
     */
    public void setTotalViews(String totalViews) {
        this.totalViews = totalViews;
    }

    /**
     * @return The id
     */
    public int getId() {
        // Returns 0 when no id was parsed, since an int field defaults to zero.
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return The totalprojects
     */
    public String getTotalprojects() {
        return totalprojects;
    }

    /**
     * @param totalprojects The totalprojects
     */
    public void setTotalprojects(String totalprojects) {
        this.totalprojects = totalprojects;
    }

    /**
     * @return The address
     */
    public Address getAddress() {
        return address;
    }

    /**
     * @param address The address
     */
    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * @return The cities
     */
    public ArrayList<Cities> getCities() {
        // Returns the stored list itself, so adding or removing items through the result changes
        // this snippet.
        return cities;
    }

    /**
     * @param cities The cities
     */
    public void setCities(ArrayList<Cities> cities) {
        // Keeps the caller's list by reference; later changes to that list show through getCities.
        this.cities = cities;
    }

    /**
     * @return The builderImages
     */
    public ArrayList<BuilderImages> getBuilderImages() {
        return builderImages;
    }

    /**
     * @param builderImages The builderImages
     */
    public void setBuilderImages(ArrayList<BuilderImages> builderImages) {
        this.builderImages = builderImages;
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
     * @return The totalCompletedProjects
     */
    public String getTotalCompletedProjects() {
        return totalCompletedProjects;
    }

    /**
     * @param totalCompletedProjects The totalCompletedProjects
     */
    public void setTotalCompletedProjects(String totalCompletedProjects) {
        this.totalCompletedProjects = totalCompletedProjects;
    }

    /**
     * @return The totalRatings
     */
    public String getTotalRatings() {
        return totalRatings;
    }

    /**
     * @param totalRatings The totalRatings
     */
    public void setTotalRatings(String totalRatings) {
        this.totalRatings = totalRatings;
    }

    /**
     * @return The teamDetails
     */
    public String getTeamDetails() {
        return teamDetails;
    }

    /**
     * @param teamDetails The teamDetails
     */
    public void setTeamDetails(String teamDetails) {
        this.teamDetails = teamDetails;
    }

    /**
     * @return The totalUpcomingProjects
     */
    public String getTotalUpcomingProjects() {
        return totalUpcomingProjects;
    }

    /**
     * @param totalUpcomingProjects The totalUpcomingProjects
     */
    public void setTotalUpcomingProjects(String totalUpcomingProjects) {
        this.totalUpcomingProjects = totalUpcomingProjects;
    }

    /**
     * @return The citiesModel
     */
    public Cities getCitiesModel() {
        return citiesModel;
    }

    /**
     * @param citiesModel The citiesModel
     */
    public void setCitiesModel(Cities citiesModel) {
        this.citiesModel = citiesModel;
    }

    /**
     * @return The ceo
     */
    public String getCeo() {
        return ceo;
    }

    /**
     * @param ceo The ceo
     */
    public void setCeo(String ceo) {
        this.ceo = ceo;
    }

    /**
     * @return The types
     */
    public String[] getTypes() {
        // Returns the array itself, so writing to its elements changes this snippet.
        return types;
    }

    /**
     * @param types The types
     */
    public void setTypes(String[] types) {
        // Stores the caller's array by reference without copying it.
        this.types = types;
    }

    @Override
    public String toString() {
        // Nested objects and lists are printed through their own toString, and null fields print
        // as "null".
        return "ClassBuilderSnippet [logoImage = " + logoImage + ", averageRating = " + averageRating + ", totalListings = " + totalListings + ", totalFollowers = " + totalFollowers + ", builder = " + builder + ", totalOngoingProjects = " + totalOngoingProjects + ", totalViews = " + totalViews + ", id = " + id + ", totalprojects = " + totalprojects + ", address = " + address + ", cities = " + cities + ", builderImages = " + builderImages + ", description = " + description + ", totalCompletedProjects = " + totalCompletedProjects + ", totalRatings = " + totalRatings + ", teamDetails = " + teamDetails + ", totalUpcomingProjects = " + totalUpcomingProjects + ", types = " + types + "]";
    }
}
