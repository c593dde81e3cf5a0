package com.lannovel.education.models.featuredInstitutes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One featured institute: its id, name and logo.
 */
public class InstituteList {

    @SerializedName("instituteId")
    @Expose
    private Long instituteId;

    @SerializedName("instituteName")
    @Expose
    private String instituteName;

    @SerializedName("logoImageUrl")
    @Expose
    private String logoImageUrl;

    public Long getInstituteId() {
        return instituteId;
    }

    public String getInstituteName() {
        return instituteName;
    }

    public String getLogoImageUrl() {
        return logoImageUrl;
    }
}
