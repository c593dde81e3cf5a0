/*
 * Same nesting as the payload of SNBSimilarToShortlistResponse, a metadata request id and a list
 * of SNBAdModel ads, but without the AdResponse methods or the nextRequest list.
 */
package com.lannovel.homepage.helper.model;

import com.lannovel.old.models.SNBAdModel;

import java.util.List;

public class SimilarToShortlistResponse {

    public SimilarAdsByIdsResponse SimilarAdsByIdsResponse;

    public static class SimilarAdsByIdsResponse
    {

        public MetaData MetaData;
        public SimilarAdsByIds SimilarAdsByIds;
    }
    public static class SimilarAdsByIds
    {

        public List<SNBAdModel> ads;

    }
    public static class MetaData
    {
        public String requestId;

    }

}
