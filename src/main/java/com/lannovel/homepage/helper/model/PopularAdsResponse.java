/*
 * Two-level wrapper around one popular ad, kept as a raw Gson JsonObject, alongside metadata with
 * a request id.
 */
package com.lannovel.homepage.helper.model;

import com.google.gson.JsonObject;

/**
 * Model for the Popular Ads
 */
public class PopularAdsResponse {

    public PopularAdsApplicationResponse PopularAdsApplicationResponse;

    public static class PopularAdsApplicationResponse
    {
        public MetaData MetaData;
        public PopularAdsApplication PopularAdsApplication;
    }
    public static class PopularAdsApplication
    {

        /**
         * Left as an untyped JsonObject, so callers read its members by key.
         */
        public JsonObject ad;
    }
    public static class MetaData
    {
        public String requestId;
    }
}
