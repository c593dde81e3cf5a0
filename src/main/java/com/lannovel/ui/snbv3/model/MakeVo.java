/*
 * Holds the make nested inside CarModel, with the same four JSON keys and types as CarMake but as
 * a separate class, so a change to one is not carried to the other; the accessors only read or
 * replace fields.
 */
package com.lannovel.ui.snbv3.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MakeVo {

    @SerializedName("make")
    @Expose
    private String make;
    @SerializedName("makeId")
    @Expose
    private Integer makeId;
    /**
     * Gson fills this Object field with a String, Double, map, list or null, matching the JSON
     * shape.
     */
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
