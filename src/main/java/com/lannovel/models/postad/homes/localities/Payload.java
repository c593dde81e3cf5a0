/*
 * Gson-mapped record for one locality entry, holding a numeric city id, a string locality id and a
 * project count, read and written only through plain getters and setters.
 */
package com.lannovel.models.postad.homes.localities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload
{
    @SerializedName("cityId")
    @Expose
    private Integer cityId;
    /**
     * Kept as a String while cityId is an Integer, so a numeric JSON value here is read as its
     * text.
     */
    @SerializedName("localityId")
    @Expose
    private String localityId;
    @SerializedName("noOfProjects")
    @Expose
    private Integer noOfProjects;

    /**
     *
     * @return
     *     The cityId
     */
    public Integer getCityId()
    {
        return cityId;
    }

    /**
     *
     * @return
     *     The localityId
     */
    public String getLocalityId()
    {
        return localityId;
    }

    /**
     *
     * @return
     *     The noOfProjects
     */
    public Integer getNoOfProjects()
    {
        return noOfProjects;
    }

    /**
     *
     * @param cityId
     *     The cityId
     */
    public void setCityId(Integer cityId)
    {
        this.cityId = cityId;
    }

    /**
     *
     * @param localityId
     *     The localityId
     */
    public void setLocalityId(String localityId)
    {
        this.localityId = localityId;
    }

    /**
     *
     * @param noOfProjects
     *     The noOfProjects
     */
    public void setNoOfProjects(Integer noOfProjects)
    {
        this.noOfProjects = noOfProjects;
    }
}
