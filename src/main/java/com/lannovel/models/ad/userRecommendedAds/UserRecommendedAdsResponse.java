/*
 * Top-level Gson wrapper whose one field takes the JSON key UserRecommendedAdsByIdResponse;
 * getAdsApplicationResponse returns null when the reply lacks that key.
 */
package com.lannovel.models.ad.userRecommendedAds;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserRecommendedAdsResponse {

    @SerializedName("UserRecommendedAdsByIdResponse")
    @Expose
    private UserRecommendedAdsApplicationResponse UserRecommendedAdsByIdResponse;

    /**
     * @return The applicationResponse
     */
    public UserRecommendedAdsApplicationResponse getAdsApplicationResponse() {
        return UserRecommendedAdsByIdResponse;
    }


}
