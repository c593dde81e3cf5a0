package com.lannovel.jobs.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.android.network.Method;
import com.lannovel.jobs.SearchCandidateHelper;
import com.lannovel.jobs.rest.models.searchcandidate.CandidateProfile;
import com.lannovel.jobs.rest.models.searchcandidate.CandidateProfileResponse;
import com.lannovel.jobs.rest.volley.VolleyHelper;
import com.lannovel.jobs.ui.adapters.RecruiterCandidateProfileAdapter;
import com.lannovel.jobs.ui.adapters.SearchCandidateAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import callbacks.CandidateCallback;

/**
 * The recruiter's list of candidate profiles, ten a page, loaded again as the list is scrolled to
 * its end. In search mode the page comes from the profile search with the filters of
 * SearchCandidateFilterActivity (SearchCandidateHelper's filter fields); MatchingProfilesFragment
 * loads the profiles matching one ad instead, which the recruiter can shortlist.
 */
public class SearchCandidatesFragment extends Fragment {

    public boolean isSearchMode = true;
    public long searchCityId;
    public SearchCandidateHelper searchCandidateHelper;
    public final ArrayList<CandidateProfile> profiles = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public View progressView;
    boolean loading;
    private boolean reloadPending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchCandidateHelper = new SearchCandidateHelper();
        searchCandidateHelper.candidatesFragment = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_candidates, container, false);
        searchCandidateHelper.activity = getActivity();
        recyclerView = view.findViewById(R.id.candidates_list);
        emptyView = view.findViewById(R.id.candidates_empty);
        progressView = view.findViewById(R.id.progressBar);
        if (isSearchMode) {
            adapter = new SearchCandidateAdapter(getActivity(), searchCandidateHelper, profiles, this);
        } else {
            // An ad's matching profiles, each with its shortlist button
            RecruiterCandidateProfileAdapter profileAdapter = new RecruiterCandidateProfileAdapter();
            profileAdapter.activity = getActivity();
            profileAdapter.candidates = profiles;
            profileAdapter.searchHelper = searchCandidateHelper;
            adapter = profileAdapter;
        }
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                searchCandidateHelper.firstVisible = layoutManager.findFirstVisibleItemPosition();
                searchCandidateHelper.lastVisible = layoutManager.findLastVisibleItemPosition();
                if (dy > 0 && searchCandidateHelper.lastVisible >= profiles.size() - 1
                        && searchCandidateHelper.remainingCount > 0) {
                    loadMatchingApplications();
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reload();
    }

    /**
     * Starts the list again from its first page.
     */
    public void reload() {
        profiles.clear();
        adapter.notifyDataSetChanged();
        SearchCandidateHelper.offset = 0;
        searchCandidateHelper.remainingCount = 0;
        progressView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        if (loading) {
            reloadPending = true;
            return;
        }
        loadMatchingApplications();
    }

    /**
     * Requests the next page of candidates, unless a page is pending or none remain. The check
     * and the request are made while holding the helper's lock.
     */
    public void loadMatchingApplications() {
        SearchCandidateHelper helper = searchCandidateHelper;
        synchronized (helper) {
            if (loading || (SearchCandidateHelper.offset != 0 && helper.remainingCount < 1)) {
                return;
            }
            loading = true;
            requestPage(helper);
        }
    }

    /**
     * Sends the request for the page at the current offset: the profile search with the
     * recruiter's filters. Subclasses send their own search.
     */
    protected void requestPage(SearchCandidateHelper helper) {
        HashMap filters = new HashMap<>();
        putFilter(filters, "roleId", SearchCandidateHelper.roleId);
        putFilter(filters, "subRole", SearchCandidateHelper.filterExperience);
        putFilter(filters, "qualification", SearchCandidateHelper.filterQualification);
        putFilter(filters, "category", SearchCandidateHelper.filterJobType);
        putFilter(filters, "industry", SearchCandidateHelper.filterGender);
        putFilter(filters, "locality", SearchCandidateHelper.filterLanguage);
        putFilter(filters, "minSalary", SearchCandidateHelper.filterEducation);
        putFilter(filters, "maxSalary", SearchCandidateHelper.filterCity);
        putFilter(filters, "minExperience", SearchCandidateHelper.filterState);
        putFilter(filters, "maxExperience", SearchCandidateHelper.filterSort);
        putFilter(filters, "specialFilter", SearchCandidateHelper.filterLocation);
        putFilter(filters, "specialFilterValue", SearchCandidateHelper.filterSkill);
        putFilter(filters, "query", SearchCandidateHelper.lastQuery);
        if (searchCityId > 0) {
            filters.put("cityId", searchCityId);
        }
        if (SearchCandidateHelper.isFiltered) {
            filters.put("featured", true);
        }
        HashMap params = new HashMap<>();
        params.put("offset", SearchCandidateHelper.offset);
        params.put("count", 10);
        params.put("filters", filters);
        HashMap headers = new HashMap<>();
        headers.put("X-Lannovel-Client", "jobs");
        headers.put("Content-Type", "Application/json");
        VolleyHelper.sendRequest(Method.POST, "https://api.lannovel.com/jobs/v1/userProfiles",
                CandidateProfileResponse.class, headers, params, new CandidateCallback(helper, 1), null);
    }

    private static void putFilter(HashMap filters, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            filters.put(key, value);
        }
    }

    /**
     * Ends the pending page. Returns whether its reply is to be dropped: the fragment is gone, or
     * a reload came meanwhile and its first page is asked for now.
     */
    private boolean pageEnded() {
        boolean stale = reloadPending;
        loading = false;
        reloadPending = false;
        if (!isAdded()) {
            return true;
        }
        if (stale) {
            loadMatchingApplications();
            return true;
        }
        return false;
    }

    /**
     * A page arrived: its profiles are added and the paging moves on.
     */
    public void onProfilesLoaded(CandidateProfileResponse response) {
        if (pageEnded()) {
            return;
        }
        progressView.setVisibility(View.GONE);
        int count = 0;
        if (response != null && response.profiles != null) {
            profiles.addAll(response.profiles);
            count = response.profiles.size();
        }
        SearchCandidateHelper.offset += count;
        searchCandidateHelper.remainingCount = response == null || count == 0 ? 0
                : Math.max(0, response.totalCount - SearchCandidateHelper.offset);
        adapter.notifyDataSetChanged();
        if (profiles.isEmpty()) {
            emptyView.setText(R.string.jobs_no_candidates);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * A page failed: with nothing shown yet, the list says so.
     */
    public void onProfilesError() {
        if (pageEnded()) {
            return;
        }
        progressView.setVisibility(View.GONE);
        searchCandidateHelper.remainingCount = 0;
        if (profiles.isEmpty()) {
            emptyView.setText(R.string.error_common);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
