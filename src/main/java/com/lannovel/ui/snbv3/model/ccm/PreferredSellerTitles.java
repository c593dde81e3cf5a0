/*
 * Holds title text for bikes and cars, read by Gson into a mirrored set of four fields per vehicle
 * type. Each set has an MLT list, a single SLT string, and a highlighted-text list for each of the
 * two. Both halves have the same shape, so a change to a bikes field usually has a cars twin that
 * needs the same change. Every field is null when its key is absent, and getters return the stored
 * lists without copying them.
 */
package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreferredSellerTitles {

    /**
     * bikesMLT is a list while bikesSLT below it is a single String. If the JSON has an array
     * under bikesSLT, or a plain string under bikesMLT, Gson throws a JsonSyntaxException for the
     * whole object.
     */
    @SerializedName("bikesMLT")
    @Expose
    private List<String> bikesMLT = null;
    /**
     * The key is spelled bikesMltHightlightedText, and the SerializedName must match the JSON key
     * as written. Renaming only this string would leave the field null.
     */
    @SerializedName("bikesMltHightlightedText")
    @Expose
    private List<String> bikesMltHightlightedText = null;
    @SerializedName("bikesSLT")
    @Expose
    private String bikesSLT;
    @SerializedName("bikesSltHightlightedText")
    @Expose
    private List<String> bikesSltHightlightedText = null;
    @SerializedName("carsMLT")
    @Expose
    private List<String> carsMLT = null;
    @SerializedName("carsMltHightlightedText")
    @Expose
    private List<String> carsMltHightlightedText = null;
    /**
     * carsSLT, like bikesSLT, is the only non-list field in its group. It stays null when its key
     * is missing.
     */
    @SerializedName("carsSLT")
    @Expose
    private String carsSLT;
    @SerializedName("carsSltHightlightedText")
    @Expose
    private List<String> carsSltHightlightedText = null;

    /**
     *
     * @return
     * The bikesMLT
     */
    public List<String> getBikesMLT() {
        return bikesMLT;
    }

    /**
     *
     * @return
     * The bikesMltHightlightedText
     */
    public List<String> getBikesMltHightlightedText() {
        return bikesMltHightlightedText;
    }

    /**
     *
     * @return
     * The bikesSLT
     */
    public String getBikesSLT() {
        return bikesSLT;
    }

    /**
     *
     * @return
     * The bikesSltHightlightedText
     */
    public List<String> getBikesSltHightlightedText() {
        return bikesSltHightlightedText;
    }

    /**
     *
     * @return
     * The carsMLT
     */
    public List<String> getCarsMLT() {
        return carsMLT;
    }

    /**
     *
     * @return
     * The carsMltHightlightedText
     */
    public List<String> getCarsMltHightlightedText() {
        return carsMltHightlightedText;
    }

    /**
     *
     * @return
     * The carsSLT
     */
    public String getCarsSLT() {
        return carsSLT;
    }

    /**
     *
     * @return
     * The carsSltHightlightedText
     */
    public List<String> getCarsSltHightlightedText() {
        return carsSltHightlightedText;
    }

    /**
     *
     * @param bikesMLT
     * The bikesMLT
     */
    public void setBikesMLT(List<String> bikesMLT) {
        this.bikesMLT = bikesMLT;
    }

    /**
     *
     * @param bikesMltHightlightedText
     * The bikesMltHightlightedText
     */
    public void setBikesMltHightlightedText(List<String> bikesMltHightlightedText) {
        this.bikesMltHightlightedText = bikesMltHightlightedText;
    }

    /**
     *
     * @param bikesSLT
     * The bikesSLT
     */
    public void setBikesSLT(String bikesSLT) {
        this.bikesSLT = bikesSLT;
    }

    /**
     *
     * @param bikesSltHightlightedText
     * The bikesSltHightlightedText
     */
    public void setBikesSltHightlightedText(List<String> bikesSltHightlightedText) {
        this.bikesSltHightlightedText = bikesSltHightlightedText;
    }

    /**
     *
     * @param carsMLT
     * The carsMLT
     */
    public void setCarsMLT(List<String> carsMLT) {
        this.carsMLT = carsMLT;
    }

    /**
     *
     * @param carsMltHightlightedText
     * The carsMltHightlightedText
     */
    public void setCarsMltHightlightedText(List<String> carsMltHightlightedText) {
        this.carsMltHightlightedText = carsMltHightlightedText;
    }

    /**
     *
     * @param carsSLT
     * The carsSLT
     */
    public void setCarsSLT(String carsSLT) {
        this.carsSLT = carsSLT;
    }

    /**
     *
     * @param carsSltHightlightedText
     * The carsSltHightlightedText
     */
    public void setCarsSltHightlightedText(List<String> carsSltHightlightedText) {
        this.carsSltHightlightedText = carsSltHightlightedText;
    }

}
