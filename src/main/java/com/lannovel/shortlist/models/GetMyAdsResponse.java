/*
 * Wraps ad records under the JSON key "GetMyAds".
 */
package com.lannovel.shortlist.models;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class GetMyAdsResponse{
    /**
     * Starts as an empty list and stays so when the key is absent; an explicit JSON null replaces
     * it with null.
     */
    @Expose
    private List<GetMyAdModel> GetMyAds = new ArrayList<GetMyAdModel>();


    public List<GetMyAdModel> getGetMyAds() {
        return GetMyAds;
    }


    public void setGetMyAds(List<GetMyAdModel> getMyAds) {
        this.GetMyAds = getMyAds;
    }
}
