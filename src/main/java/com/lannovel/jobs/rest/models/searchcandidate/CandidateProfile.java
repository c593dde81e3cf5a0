package com.lannovel.jobs.rest.models.searchcandidate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A candidate's profile as the candidate search returns it: its role, when it was last updated
 * (epoch milliseconds), its details (rsa), whether its mobile and e-mail are verified and how many
 * recruiters contacted and shortlisted it. name, mobile, email and the resume are read from the
 * details when a list shows the profile; isChecked is its selection in the list.
 */
public class CandidateProfile implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("roleName")
    @Expose
    private String roleName;
    @SerializedName("updatedAt")
    @Expose
    private Long updatedAt;
    @SerializedName("rsa")
    @Expose
    private List<Rsa> rsa = new ArrayList<>();
    @SerializedName("mobileVerified")
    @Expose
    private boolean mobileVerified;
    @SerializedName("emailVerified")
    @Expose
    private boolean emailVerified;
    @SerializedName("contactCount")
    @Expose
    private int contactCount;
    @SerializedName("shortlistCount")
    @Expose
    private int shortlistCount;
    @SerializedName("shortListed")
    @Expose
    private boolean shortListed;

    public String name;
    public String mobile;
    public String email;
    public String resumeLink;
    public String resumeName;
    public boolean isChecked;

    public String getId() {
        return id;
    }

    public String getRoleName() {
        return roleName;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public List<Rsa> getRsa() {
        return rsa;
    }

    public boolean getMobileVerified() {
        return mobileVerified;
    }

    public boolean getEmailVerified() {
        return emailVerified;
    }

    public int getContactCount() {
        return contactCount;
    }

    public int getShortlistCount() {
        return shortlistCount;
    }

    public boolean isShortListed() {
        return shortListed;
    }

    public void setShortListed(boolean shortListed) {
        this.shortListed = shortListed;
    }
}
