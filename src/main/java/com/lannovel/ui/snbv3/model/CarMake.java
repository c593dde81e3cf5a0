/*
 * Carries one make entry read by Gson, each field bound to the JSON key in its @SerializedName;
 * the accessors only read or replace fields, and an absent key leaves its field null.
 */
package com.lannovel.ui.snbv3.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarMake {

    @SerializedName("make")
    @Expose
    private String make;
    @SerializedName("makeId")
    @Expose
    private Integer makeId;
    @SerializedName("makeLogoImage")
    @Expose
    private Object makeLogoImage;
    @SerializedName("popularity")
    @Expose
    private Integer popularity;

    public String getMake() {
        return make;
    }

    public Integer getMakeId() {
        return makeId;
    }

    public Object getMakeLogoImage() {
        return makeLogoImage;
    }

    public Integer getPopularity() {
        return popularity;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setMakeId(Integer makeId) {
        this.makeId = makeId;
    }

    public void setMakeLogoImage(Object makeLogoImage) {
        this.makeLogoImage = makeLogoImage;
    }

    public void setPopularity(Integer popularity) {
        this.popularity = popularity;
    }

}
