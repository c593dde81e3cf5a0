/*
 * Gson model for one application entry in a listing: identifiers, ad details, verification flags,
 * email and SMS counts, and two lists of Rsa snippets. It is the element type of the lists in both
 * ApplicationResponse and JobApplicationListingResult.
 */
package com.lannovel.jobs.rest.models.applications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.jobs.rest.models.searchcandidate.Rsa;

import java.util.ArrayList;
import java.util.List;

public class ApplicationList {
    @Expose
    @SerializedName("role_id")
    public Integer roleId;
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("applicationStatus")
    public String applicationStatus;
    @Expose
    @SerializedName("adId")
    public Integer adId;
    @Expose
    @SerializedName("adPostedByUserId")
    public Integer adPostedByUserId;
    @Expose
    @SerializedName("userId")
    public Integer userId;
    @Expose
    @SerializedName("cityId")
    public Integer cityId;
    @Expose
    @SerializedName("adTitle")
    public String adTitle;
    @Expose
    @SerializedName("emailCount")
    public long emailCount;
    @Expose
    @SerializedName("updated_at")
    public long updated_at;
    @Expose
    @SerializedName("mobileVerified")
    public int mobileVerified;

    public boolean isChecked;

    public String _Email;
    public String _Mobile;

    @Expose
    @SerializedName("emailVerified")
    public int emailVerified;

    @Expose
    @SerializedName("smsCount")
    public int smsCount;

    /**
     * Starts as an empty list, and Gson keeps that list when the key is missing because it calls
     * the no-argument constructor.
     */
    @Expose
    @SerializedName("rsa")
    public List<Rsa> questionSnippets = new ArrayList<>();

    @Expose
    @SerializedName("profileRsa")
    public List<Rsa> profileSnippets = new ArrayList<>();


}
