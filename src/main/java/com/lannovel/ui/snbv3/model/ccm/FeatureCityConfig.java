/*
 * Holds the per-feature city lists from one JSON config object, which Gson maps field by field
 * through the @SerializedName keys. Six keys map to their own wrapper types, and four whatsapp
 * keys map straight to lists of Long ids. Nothing here checks or combines the values, so a caller
 * reads one getter and must handle null, which a field holds when its key is absent or explicitly
 * null. Setters replace the stored reference and getters return it as is, so callers share one
 * list object with this instance.
 */
package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeatureCityConfig {

    @SerializedName("bike_store_cities")
    @Expose
    private BikeStoreCities bikeStoreCities;
    @SerializedName("car_store_cities")
    @Expose
    private CarStoreCities carStoreCities;
    @SerializedName("certified_bikes_cities")
    @Expose
    private CertifiedBikesCities certifiedBikesCities;
    @SerializedName("certified_cars_cities")
    @Expose
    private CertifiedCarsCities certifiedCarsCities;
    /**
     * These two keys mix camelCase and snake_case through the preferredSeller_ prefix. Each
     * SerializedName string must match its JSON key exactly, so rewriting them in the bike_/car_
     * style would leave both fields null.
     */
    @SerializedName("preferredSeller_bikes_cities")
    @Expose
    private PreferredSellerBikesCities preferredSellerBikesCities;
    @SerializedName("preferredSeller_cars_cities")
    @Expose
    private PreferredSellerCarsCities preferredSellerCarsCities;
    /**
     * The four whatsapp lists are typed List<Long>, so Gson turns each JSON number into a Long. A
     * fractional value such as 12.5 makes Gson throw a JsonSyntaxException instead of truncating
     * it, and the null initialiser only restates the default.
     */
    @SerializedName("whatsapp_assured_cars_cities")
    @Expose
    private List<Long> whatsappAssuredCarsCities = null;
    @SerializedName("whatsapp_assured_bikes_cities")
    @Expose
    private List<Long> whatsappAssuredBikesCities = null;
    @SerializedName("whatsapp_preferredSeller_cars_cities")
    @Expose
    private List<Long> whatsappPreferredSellerCarsCities = null;
    @SerializedName("whatsapp_preferredSeller_bikes_cities")
    @Expose
    private List<Long> whatsappPreferredSellerBikesCities = null;

    /**
     *
     * @return
     * The bikeStoreCities
     */
    public BikeStoreCities getBikeStoreCities() {
        return bikeStoreCities;
    }

    /**
     *
     * @return
     * The carStoreCities
     */
    public CarStoreCities getCarStoreCities() {
        return carStoreCities;
    }

    /**
     *
     * @return
     * The certifiedBikesCities
     */
    public CertifiedBikesCities getCertifiedBikesCities() {
        return certifiedBikesCities;
    }

    /**
     *
     * @return
     * The certifiedCarsCities
     */
    public CertifiedCarsCities getCertifiedCarsCities() {
        return certifiedCarsCities;
    }

    /**
     *
     * @return
     * The preferredSellerBikesCities
     */
    public PreferredSellerBikesCities getPreferredSellerBikesCities() {
        return preferredSellerBikesCities;
    }

    /**
     *
     * @return
     * The preferredSellerCarsCities
     */
    public PreferredSellerCarsCities getPreferredSellerCarsCities() {
        return preferredSellerCarsCities;
    }

    /**
     *
     * @return
     * The whatsappAssuredBikesCities
     */
    public List<Long> getWhatsappAssuredBikesCities() {
        // Returns the stored list itself, not a copy. A caller that adds or removes ids changes
        // what every later call sees, and null means the key was missing.
        return whatsappAssuredBikesCities;
    }

    /**
     *
     * @return
     * The whatsappAssuredCarsCities
     */
    public List<Long> getWhatsappAssuredCarsCities() {
        return whatsappAssuredCarsCities;
    }

    /**
     *
     * @return
     * The whatsappPreferredSellerBikesCities
     */
    public List<Long> getWhatsappPreferredSellerBikesCities() {
        return whatsappPreferredSellerBikesCities;
    }

    /**
     *
     * @return
     * The whatsappPreferredSellerCarsCities
     */
    public List<Long> getWhatsappPreferredSellerCarsCities() {
        return whatsappPreferredSellerCarsCities;
    }

    /**
     *
     * @param bikeStoreCities
     * The bike_store_cities
     */
    public void setBikeStoreCities(BikeStoreCities bikeStoreCities) {
        // Stores the reference with no null check. Passing null leaves this config in the same
        // state as one whose bike_store_cities key was absent.
        this.bikeStoreCities = bikeStoreCities;
    }

    /**
     *
     * @param carStoreCities
     * The car_store_cities
     */
    public void setCarStoreCities(CarStoreCities carStoreCities) {
        this.carStoreCities = carStoreCities;
    }

    /**
     *
     * @param certifiedBikesCities
     * The certified_bikes_cities
     */
    public void setCertifiedBikesCities(CertifiedBikesCities certifiedBikesCities) {
        this.certifiedBikesCities = certifiedBikesCities;
    }

    /**
     *
     * @param certifiedCarsCities
     * The certified_cars_cities
     */
    public void setCertifiedCarsCities(CertifiedCarsCities certifiedCarsCities) {
        this.certifiedCarsCities = certifiedCarsCities;
    }

    /**
     *
     * @param preferredSellerBikesCities
     * The preferredSeller_bikes_cities
     */
    public void setPreferredSellerBikesCities(PreferredSellerBikesCities preferredSellerBikesCities) {
        this.preferredSellerBikesCities = preferredSellerBikesCities;
    }

    /**
     *
     * @param preferredSellerCarsCities
     * The preferredSeller_cars_cities
     */
    public void setPreferredSellerCarsCities(PreferredSellerCarsCities preferredSellerCarsCities) {
        this.preferredSellerCarsCities = preferredSellerCarsCities;
    }

    /**
     *
     * @param whatsappAssuredBikesCities
     * The whatsappAssuredBikesCities
     */
    public void setWhatsappAssuredBikesCities(List<Long> whatsappAssuredBikesCities) {
        // The fields declare cars before bikes while these methods go bikes first. Gson maps by
        // key, not by position, so neither order has any effect.
        this.whatsappAssuredBikesCities = whatsappAssuredBikesCities;
    }

    /**
     *
     * @param whatsappAssuredCarsCities
     * The whatsappAssuredCarsCities
     */
    public void setWhatsappAssuredCarsCities(List<Long> whatsappAssuredCarsCities) {
        this.whatsappAssuredCarsCities = whatsappAssuredCarsCities;
    }

    /**
     *
     * @param whatsappPreferredSellerBikesCities
     * The whatsappPreferredSellerBikesCities
     */
    public void setWhatsappPreferredSellerBikesCities(List<Long> whatsappPreferredSellerBikesCities) {
        this.whatsappPreferredSellerBikesCities = whatsappPreferredSellerBikesCities;
    }

    /**
     *
     * @param whatsappPreferredSellerCarsCities
     * The whatsappPreferredSellerCarsCities
     */
    public void setWhatsappPreferredSellerCarsCities(List<Long> whatsappPreferredSellerCarsCities) {
        this.whatsappPreferredSellerCarsCities = whatsappPreferredSellerCarsCities;
    }
}
