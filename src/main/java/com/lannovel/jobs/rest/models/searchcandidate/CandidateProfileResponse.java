package com.lannovel.jobs.rest.models.searchcandidate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of candidate profiles and how many match in all.
 */
public class CandidateProfileResponse {

    @SerializedName("profiles")
    @Expose
    public List<CandidateProfile> profiles = new ArrayList<>();
    @SerializedName("totalCount")
    @Expose
    public int totalCount;
}
