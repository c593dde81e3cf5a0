package com.lannovel.jobs.rest.models.searchcandidate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The recruiter's packs (lead products): each with the roles it is bought for and its details
 * (limits ...); an empty list means no pack.
 */
public class UserPackResponse {

    @SerializedName("packs")
    @Expose
    public List<DBPackResponse> packs = new ArrayList<>();

    public boolean hasPack() {
        return packs != null && !packs.isEmpty();
    }
}
