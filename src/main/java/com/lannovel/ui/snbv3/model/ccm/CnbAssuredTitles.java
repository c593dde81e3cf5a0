/*
 * Holds title texts for assured listings, split by cars and bikes: an SLT entry as one String and
 * MLT entries as lists, each with a matching list of highlighted text. Gson fills every field from
 * its key and the accessors only read or replace them.
 */
package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CnbAssuredTitles {

    /**
     * SLT fields are single Strings while the MLT fields below are lists, so read each with the
     * getter of matching type.
     */
    @SerializedName("bikesSLT")
    @Expose
    private String bikesSLT;
    @SerializedName("carsSLT")
    @Expose
    private String carsSLT;
    /**
     * The key strings must match the JSON spelling exactly, Hightlighted included, since Gson
     * binds by exact name.
     */
    @SerializedName("carsSltHightlightedText")
    @Expose
    private List<String> carsSltHightlightedText = null;
    @SerializedName("bikesSltHightlightedText")
    @Expose
    private List<String> bikesSltHightlightedText = null;
    /**
     * List fields start null and stay null for an absent key; nothing links the length of carsMLT
     * to carsMltHightlightedText, so callers pairing them by index must check both sizes.
     */
    @SerializedName("carsMLT")
    @Expose
    private List<String> carsMLT = null;
    @SerializedName("bikesMLT")
    @Expose
    private List<String> bikesMLT = null;
    @SerializedName("carsMltHightlightedText")
    @Expose
    private List<String> carsMltHightlightedText = null;
    @SerializedName("bikesMltHightlightedText")
    @Expose
    private List<String> bikesMltHightlightedText = null;

    public List<String> getBikesMLT() {
        return bikesMLT;
    }

    public List<String> getBikesMltHightlightedText() {
        return bikesMltHightlightedText;
    }

    public String getBikesSLT() {
        return bikesSLT;
    }

    public List<String> getBikesSltHightlightedText() {
        return bikesSltHightlightedText;
    }

    public List<String> getCarsMLT() {
        return carsMLT;
    }

    public List<String> getCarsMltHightlightedText() {
        return carsMltHightlightedText;
    }

    public String getCarsSLT() {
        return carsSLT;
    }

    public List<String> getCarsSltHightlightedText() {
        return carsSltHightlightedText;
    }

    public void setBikesMLT(List<String> bikesMLT) {
        this.bikesMLT = bikesMLT;
    }

    public void setBikesMltHightlightedText(List<String> bikesMltHightlightedText) {
        this.bikesMltHightlightedText = bikesMltHightlightedText;
    }

    public void setBikesSLT(String bikesSLT) {
        this.bikesSLT = bikesSLT;
    }

    public void setBikesSltHightlightedText(List<String> bikesSltHightlightedText) {
        this.bikesSltHightlightedText = bikesSltHightlightedText;
    }

    public void setCarsMLT(List<String> carsMLT) {
        this.carsMLT = carsMLT;
    }

    public void setCarsMltHightlightedText(List<String> carsMltHightlightedText) {
        this.carsMltHightlightedText = carsMltHightlightedText;
    }

    public void setCarsSLT(String carsSLT) {
        this.carsSLT = carsSLT;
    }

    public void setCarsSltHightlightedText(List<String> carsSltHightlightedText) {
        this.carsSltHightlightedText = carsSltHightlightedText;
    }

}
