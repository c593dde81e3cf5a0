package com.lannovel.jobs.rest.models.searchcandidate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The recruiter's candidate-database pack: the roles it is bought for (null: every role) and its
 * details.
 */
public class DBPackResponse {

    @SerializedName("roleIdList")
    @Expose
    private List<String> roleIdList;
    @SerializedName("packDetails")
    @Expose
    private PackDetailsSnippet packDetails;

    public List<String> getRoleIdList() {
        return roleIdList;
    }

    public PackDetailsSnippet getPackDetails() {
        return packDetails;
    }
}
