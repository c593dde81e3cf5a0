/*
 * Holds one car make as Gson reads it from a JSON object, with each field filled from the key
 * named in its annotation and left null when that key is absent. The class implements neither
 * Parcelable nor Serializable, so it cannot be carried inside a Parcel the way its Parcelable
 * neighbours are.
 */
package com.lannovel.cars.newcars.model.NewCarsModelPage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarMake
{

    @SerializedName("make")
    @Expose
    private String make;
    @SerializedName("makeId")
    @Expose
    private Integer makeId;
    /**
     * Typed Object, so Gson stores whatever the JSON holds here: null, a String, a Double for any
     * number, or a map or list for a nested object or array.
     */
    @SerializedName("makeLogoImage")
    @Expose
    private Object makeLogoImage;
    @SerializedName("popularity")
    @Expose
    private Integer popularity;

    /**
     * 
     * @return
     *     The make
     */
    public String getMake()
    {
        return make;
    }

    /**
     * 
     * @param make
     *     The make
     */
    public void setMake(String make)
    {
        this.make = make;
    }

    /**
     * 
     * @return
     *     The makeId
     */
    public Integer getMakeId()
    {
        return makeId;
    }

    /**
     * 
     * @param makeId
     *     The makeId
     */
    public void setMakeId(Integer makeId)
    {
        this.makeId = makeId;
    }

    /**
     * 
     * @return
     *     The makeLogoImage
     */
    public Object getMakeLogoImage()
    {
        return makeLogoImage;
    }

    /**
     * 
     * @param makeLogoImage
     *     The makeLogoImage
     */
    public void setMakeLogoImage(Object makeLogoImage)
    {
        this.makeLogoImage = makeLogoImage;
    }

    /**
     * 
     * @return
     *     The popularity
     */
    public Integer getPopularity()
    {
        return popularity;
    }

    /**
     * 
     * @param popularity
     *     The popularity
     */
    public void setPopularity(Integer popularity)
    {
        this.popularity = popularity;
    }

}
