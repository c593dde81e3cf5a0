/*
 * Gson fills this holder with one college search hit: language, institute id, name, location, logo
 * URL and a relevance score.
 */
package com.lannovel.education.models.searchPage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CollegeDoc {

    /**
     * The JSON key is snake_case doc_language, and this annotation maps it onto the camelCase
     * field.
     */
    @SerializedName("doc_language")
    @Expose
    private String docLanguage;
    @SerializedName("instituteId")
    @Expose
    private String instituteId;
    @SerializedName("instituteName")
    @Expose
    private String instituteName;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("logoUrl")
    @Expose
    private String logoUrl;
    /**
     * The leading-underscore key _score maps to a boxed Double, so the value is null when the key
     * is absent rather than 0.0.
     */
    @SerializedName("_score")
    @Expose
    private Double score;

    public String getDocLanguage() {
        return docLanguage;
    }

    public String getInstituteId() {
        return instituteId;
    }

    public String getInstituteName() {
        return instituteName;
    }

    public String getLocation() {
        return location;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public Double getScore() {
        return score;
    }

    public void setDocLanguage(String docLanguage) {
        this.docLanguage = docLanguage;
    }

    public void setInstituteId(String instituteId) {
        this.instituteId = instituteId;
    }

    public void setInstituteName(String instituteName) {
        this.instituteName = instituteName;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setScore(Double score) {
        this.score = score;
    }
}
