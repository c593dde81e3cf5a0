package com.lannovel.jobs.rest.models.searchads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One job ad that the recruiter posted, as the recruiter's ad search returns it. adStyle is the
 * ad's style, a text or a list of texts.
 */
public class Doc {

    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("applicationCount")
    @Expose
    private Integer applicationCount;
    @SerializedName("adStyle")
    @Expose
    private Object adStyle;
    @SerializedName("cityId")
    @Expose
    private int cityId;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("contactPerson")
    @Expose
    private String contactPerson;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Integer getApplicationCount() {
        return applicationCount;
    }

    public Object getAdStyle() {
        return adStyle;
    }

    public int getCityId() {
        return cityId;
    }

    public String getUserId() {
        return userId;
    }

    public String getContactPerson() {
        return contactPerson;
    }
}
