package com.lannovel.jobs.rest.models.searchads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the recruiter's posted job ads and how many there are in all.
 */
public class SearchAdsResponse {

    @SerializedName("docs")
    @Expose
    public List<Doc> docs = new ArrayList<>();
    @SerializedName("total")
    @Expose
    public int total;
}
