package com.lannovel.models.ad.similarads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This is the top-level wrapper. It differs from com.lannovel.models.ad.SimilarAdsResponse despite
 * the shared simple name, so import the right one.
 */
public class SimilarAdsResponse {
    @Expose
    @SerializedName("SimilarAdsApplicationResponse")
    private SimilarAdsApplicationResponse SimilarAdsApplicationResponse;

    /**
     * @return The SimilarAdsApplicationResponse
     */
    public SimilarAdsApplicationResponse getSimilarAdsApplicationResponse() {
        return SimilarAdsApplicationResponse;
    }

    /**
     * @param SimilarAdsApplicationResponse The SimilarAdsApplicationResponse
     */
    public void setSimilarAdsApplicationResponse(SimilarAdsApplicationResponse SimilarAdsApplicationResponse) {
        this.SimilarAdsApplicationResponse = SimilarAdsApplicationResponse;
    }

}
