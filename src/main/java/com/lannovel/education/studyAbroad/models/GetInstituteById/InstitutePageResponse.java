package com.lannovel.education.studyAbroad.models.GetInstituteById;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.models.GetAdModel;

import java.util.List;

/**
 * Gson model of a study-abroad institute (getinstitutedetailsbyid). It stands in for the ad of the
 * institute page, so the page's sections read it from the ad model's GetAd.
 */
public class InstitutePageResponse extends GetAdModel.GetAd {

    @SerializedName("instituteId")
    @Expose
    public Long instituteId;
    @SerializedName("instituteName")
    @Expose
    public String instituteName;
    @SerializedName("logoUrl")
    @Expose
    public String logoUrl;
    @SerializedName("establishYear")
    @Expose
    public Integer establishYear;
    @SerializedName("universityType")
    @Expose
    public String universityType;
    /** Paragraphs of the about text, shown one after another. */
    @SerializedName("about")
    @Expose
    public List<String> about;
    @SerializedName("quickfacts")
    @Expose
    public List<QUICKFACT> quickfacts;
    /** Facts of the "OTHER INFO" tab, in the same form as the quick facts. */
    @SerializedName("otherInfo")
    @Expose
    public List<QUICKFACT> otherInfo;
    /** Agency rankings. */
    @SerializedName("career")
    @Expose
    public List<Career> career;
    @SerializedName("notableAlumini")
    @Expose
    public List<NotableAlumini> notableAlumini;

    public Long getInstituteId() {
        return instituteId;
    }

    public String getInstituteName() {
        return instituteName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public Integer getEstablishYear() {
        return establishYear;
    }

    public String getUniversityType() {
        return universityType;
    }

    /** Never null: an absent about text is an empty list. */
    public List<String> getAbout() {
        return about != null ? about : java.util.Collections.<String>emptyList();
    }

    /** Never null: absent quick facts are an empty list. */
    public List<QUICKFACT> getQuickfacts() {
        return quickfacts != null ? quickfacts : java.util.Collections.<QUICKFACT>emptyList();
    }

    /** Never null: absent other info is an empty list. */
    public List<QUICKFACT> getOtherInfo() {
        return otherInfo != null ? otherInfo : java.util.Collections.<QUICKFACT>emptyList();
    }

    public List<Career> getCareer() {
        return career;
    }

    public List<NotableAlumini> getNotableAlumini() {
        return notableAlumini;
    }
}
