package com.lannovel.cars.newcars.models.dealerallmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 POJO class for details of MakeVO
 */
public class MakeVo {

    @SerializedName("make")
    @Expose
    private String make;

    /**
     * Integer rather than int, so a missing makeId stays null. Unboxing it to int then throws
     * NullPointerException.
     */
    @SerializedName("makeId")
    @Expose
    private Integer makeId;

    /**
     * Typed Object, so Gson keeps whatever JSON shape arrives, or null. Check the type before
     * casting.
     */
    @SerializedName("makeLogoImage")
    @Expose
    private Object makeLogoImage;

    /**
     * Nullable like makeId: missing popularity gives null, not 0.
     */
    @SerializedName("popularity")
    @Expose
    private Integer popularity;

    /**
     *
     * @return
     * The make
     */
    public String getMake() {
        return make;
    }

    /**
     *
     * @param make
     * The make
     */
    public void setMake(String make) {
        this.make = make;
    }

    /**
     *
     * @return
     * The makeId
     */
    public Integer getMakeId() {
        return makeId;
    }

    /**
     *
     * @param makeId
     * The makeId
     */
    public void setMakeId(Integer makeId) {
        this.makeId = makeId;
    }

    /**
     *
     * @return
     * The makeLogoImage
     */
    public Object getMakeLogoImage() {
        return makeLogoImage;
    }

    /**
     *
     * @param makeLogoImage
     * The makeLogoImage
     */
    public void setMakeLogoImage(Object makeLogoImage) {
        this.makeLogoImage = makeLogoImage;
    }

    /**
     *
     * @return
     * The popularity
     */
    public Integer getPopularity() {
        return popularity;
    }

    /**
     *
     * @param popularity
     * The popularity
     */
    public void setPopularity(Integer popularity) {
        this.popularity = popularity;
    }

}
