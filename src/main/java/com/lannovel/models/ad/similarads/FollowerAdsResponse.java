/*
 * Unwraps a follower-ads reply in two levels: the inner FollowerAdsApplicationResponse holds the
 * ads under "FollowerAdsApplication", parsed as a SimilarAdsApplication, next to a MetaData block.
 * Callers reach the ads through getFollowerAdsApplicationResponse and then
 * getFollowerAdsApplication, and either step gives null when its key is missing.
 */
package com.lannovel.models.ad.similarads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowerAdsResponse {
    @Expose
    @SerializedName("FollowerAdsApplicationResponse")
    private FollowerAdsApplicationResponse followerAdsApplicationResponse;

    public FollowerAdsApplicationResponse getFollowerAdsApplicationResponse() {
        return followerAdsApplicationResponse;
    }

    public void setFollowerAdsApplicationResponse(FollowerAdsApplicationResponse followerAdsApplicationResponse) {
        this.followerAdsApplicationResponse = followerAdsApplicationResponse;
    }

    /**
     * An inner, not static, class, so constructing one directly needs an enclosing
     * FollowerAdsResponse instance.
     */
    public class FollowerAdsApplicationResponse {

        /**
         * Reuses SimilarAdsApplication, so getSimilarAdsList flattens follower ads the same way as
         * similar ads.
         */
        @Expose
        @SerializedName("FollowerAdsApplication")
        private SimilarAdsApplication followerAdsApplication;
        /**
         * This is the same-package Metadata, not the Parcelable com.lannovel.models.ad.Metadata.
         */
        @Expose
        @SerializedName("MetaData")
        private Metadata MetaData;

        public SimilarAdsApplication getFollowerAdsApplication() {
            return followerAdsApplication;
        }

        public void setFollowerAdsApplication(SimilarAdsApplication followerAdsApplication) {
            this.followerAdsApplication = followerAdsApplication;
        }

        public Metadata getMetaData() {
            return MetaData;
        }

        public void setMetaData(Metadata MetaData) {
            this.MetaData = MetaData;
        }

    }

}
