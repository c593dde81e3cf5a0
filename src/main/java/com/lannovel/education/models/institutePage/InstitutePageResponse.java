package com.lannovel.education.models.institutePage;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.models.GetAdModel;

import java.util.Collections;
import java.util.List;

/**
 * Gson model of an Indian institute (college) page. It stands in for the ad of the page, so the
 * page's sections read it from the ad model's GetAd; the description, images and attributes are
 * the GetAd ones.
 */
public class InstitutePageResponse extends GetAdModel.GetAd {

    /** A map position of the institute. */
    public static class LatLng {
        @SerializedName("lat")
        @Expose
        public double lat;
        @SerializedName("lon")
        @Expose
        public double lon;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }

    @SerializedName("instituteId")
    @Expose
    public Long instituteId;
    @SerializedName("instituteName")
    @Expose
    public String instituteName;
    @SerializedName("logoUrl")
    @Expose
    public String logoUrl;
    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("website")
    @Expose
    public String website;
    @SerializedName("latLng")
    @Expose
    public LatLng latLng;
    /** Facility name to its details, as the server sends it (a JSON object). */
    @SerializedName("instituteFacilities")
    @Expose
    public JsonElement instituteFacilities;
    /** Names of the companies that recruit at the institute. */
    @SerializedName("topRecruiters")
    @Expose
    public List<String> topRecruiters;

    public Long getInstituteId() {
        return instituteId;
    }

    public String getInstituteName() {
        return instituteName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getAddress() {
        return address;
    }

    /** Never null: an absent website is empty. */
    public String getWebsite() {
        return website != null ? website : "";
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public JsonElement getInstituteFacilities() {
        return instituteFacilities;
    }

    /** Never null: absent recruiters are an empty list. */
    public List<String> getTopRecruiters() {
        return topRecruiters != null ? topRecruiters : Collections.<String>emptyList();
    }
}
