package com.lannovel.jobs.ui.fragments;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.jobs.SearchCandidateHelper;
import com.lannovel.jobs.rest.models.searchcandidate.UserPackResponse;

/**
 * Answers of the recruiter landing page, by kind. 0 - the packs the recruiter owns: whether the
 * candidate search may contact candidates (SearchCandidateHelper.hasPack), and the pack whose roles
 * the candidate filters offer (dbPack); a failure counts as no pack.
 */
public class LandingResponseListener implements Callback<UserPackResponse> {

    public final RecruiterLandingPageFragment fragment;
    public final int kind;

    public LandingResponseListener(RecruiterLandingPageFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Response<UserPackResponse> response) {
        UserPackResponse packs = response.body;
        SearchCandidateHelper.userPack = packs;
        SearchCandidateHelper.hasPack = packs != null && packs.hasPack();
        SearchCandidateHelper.dbPack = SearchCandidateHelper.hasPack ? packs.packs.get(0) : null;
        SearchCandidateHelper.packCount = packs != null && packs.packs != null ? packs.packs.size() : 0;
        SearchCandidateHelper.isSearchActive = true;
    }

    @Override
    public void onError(NetworkException exception) {
        SearchCandidateHelper.userPack = null;
        SearchCandidateHelper.hasPack = false;
        SearchCandidateHelper.dbPack = null;
        SearchCandidateHelper.packCount = 0;
    }
}
