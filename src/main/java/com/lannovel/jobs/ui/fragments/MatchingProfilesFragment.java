/*
 * Candidate list that shows applications matching one job ad instead of a free search, by reusing
 * the paging and display of SearchCandidatesFragment. The ad and city ids come from the arguments
 * in onCreate, the city is handed to the base before its view is built, and requestPage posts each
 * page request and sends the reply to a CandidateCallback on the helper.
 */
package com.lannovel.jobs.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannovel.android.network.Method;
import com.lannovel.jobs.SearchCandidateHelper;
import com.lannovel.jobs.rest.models.searchcandidate.CandidateProfileResponse;
import com.lannovel.jobs.rest.volley.VolleyHelper;

import java.util.HashMap;

import callbacks.CandidateCallback;

public class MatchingProfilesFragment extends SearchCandidatesFragment
{
    /**
     * Both ids stay 0 when the fragment has no arguments.
     */
    public long adId;
    public long cityId;

    /**
     * The matching applications of the ad, from the page at the offset. The offset is static on
     * SearchCandidateHelper, so every instance shares it.
     */
    @Override
    protected void requestPage(SearchCandidateHelper helper) {
        long id = adId;
        HashMap params = new HashMap<>();
        params.put("adId", id);
        params.put("offset", SearchCandidateHelper.offset);
        // Pages are ten profiles each; shortlisted applications are excluded from the request.
        params.put("count", 10);
        params.put("includeShortList", "false");
        HashMap headers = new HashMap<>();
        headers.put("X-Lannovel-Client", "jobs");
        headers.put("Content-Type", "Application/json");
        VolleyHelper.sendRequest(Method.POST, "https://api.jobs-portal.example/jobs/v1/job/matchingapplications",
                CandidateProfileResponse.class, headers, params, new CandidateCallback(helper, 1), null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Set before super.onCreate so the base class starts in matching mode with the ad and city
        // already read.
        isSearchMode = false;
        if (getArguments() != null) {
            adId = getArguments().getLong("adId");
            cityId = getArguments().getLong("cityId");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Must precede super.onCreateView so the base view is built for the ad's city.
        searchCityId = cityId;
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
