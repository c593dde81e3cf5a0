package com.lannovel.jobs.rest.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids of the candidate profiles a recruiter shortlisted under one pack.
 */
public class ShortlistedCandidateResponse {

    @SerializedName("profileIds")
    @Expose
    public List<String> profileIds = new ArrayList<>();
}
