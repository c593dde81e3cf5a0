/*
 * Gson model for the inner part of a user-recommended-ads reply. It holds the reply's metadata
 * and, under the JSON key UserRecommendedAdsById, a SimilarAdsApplication, so recommended ads are
 * read into the similar-ads types.
 */
package com.lannovel.models.ad.userRecommendedAds;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.models.ad.similarads.Metadata;
import com.lannovel.models.ad.similarads.SimilarAdsApplication;

public class UserRecommendedAdsApplicationResponse {
    @SerializedName("MetaData")
    @Expose
    private Metadata MetaData;
    /**
     * The JSON key differs from the field name, so the recommended ads payload lands in this
     * similar-ads typed field.
     */
    @SerializedName("UserRecommendedAdsById")
    @Expose
    private SimilarAdsApplication SimilarAdsApplication;

    /**
     *
     * @return
     *     The MetaData
     */
    public Metadata getMetaData() {
        return MetaData;
    }

    /**
     *
     * @return
     *     The UserRecommendedAdsById
     */
    public SimilarAdsApplication getSimilarAdsApplication() {
        return SimilarAdsApplication;
    }

    /**
     *
     * @param MetaData
     *     The MetaData
     */
    public void setMetaData(Metadata MetaData) {
        this.MetaData = MetaData;
    }

}
