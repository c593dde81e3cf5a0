package com.lannovel.education.studyAbroad.models.popularDestinations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One popular study abroad destination: the country and its image.
 */
public class PopularDestinationsResponse {

    @SerializedName("countryId")
    @Expose
    private Long countryId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    public Long getCountryId() {
        return countryId;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
