/*
 * Holds one popular-college entry from a JSON reply: the country and institute names, the
 * institute id and two image URLs. Gson fills it through the exposed field names.
 */
package com.lannovel.education.studyAbroad.models.PopularCollegesStudyAbroad;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PopularCollegesStudyAbroadResponse {

    @Expose
    @SerializedName("countryName")
    public String countryName;
    @Expose
    @SerializedName("imageUrl")
    public String imageUrl;
    @Expose
    @SerializedName("instituteName")
    public String instituteName;
    @Expose
    @SerializedName("instituteId")
    public Long instituteId;
    @Expose
    @SerializedName("instituteImageUrl")
    public String instituteImageUrl;

}
