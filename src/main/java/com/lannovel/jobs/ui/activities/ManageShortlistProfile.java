package com.lannovel.jobs.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.jobs.ManageShortlistedHelper;
import com.lannovel.jobs.rest.models.searchcandidate.CandidateProfileResponse;
import com.lannovel.jobs.ui.adapters.ManageShortlistedAdapter;

import java.util.ArrayList;

/**
 * The candidates a recruiter shortlisted under one pack ("productId"), with their details and
 * the SMS, e-mail and resume actions; twenty profiles a page, the next page loading at the end of
 * the list.
 */
public class ManageShortlistProfile extends AppCompatActivity {

    public final ManageShortlistedHelper helper = new ManageShortlistedHelper();
    public final ArrayList profiles = new ArrayList();
    public ManageShortlistedAdapter adapter;
    public RecyclerView listView;
    public TextView emptyView;
    public View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_search_candidates);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.jobs_shortlisted_candidates);
        }
        listView = findViewById(R.id.candidates_list);
        emptyView = findViewById(R.id.candidates_empty);
        progressView = findViewById(R.id.progressBar);
        adapter = new ManageShortlistedAdapter();
        adapter.activity = this;
        adapter.profileScreen = this;
        adapter.profiles = profiles;
        adapter.expandedProfiles = new ArrayList();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= profiles.size() - 1
                        && ManageShortlistedHelper.offset < ManageShortlistedHelper.profileIds.size()) {
                    helper.fetchCandidateProfiles();
                }
            }
        });
        helper.candidateView = this;
        helper.profileView = this;
        if (ManageShortlistedHelper.profileIds == null) {
            ManageShortlistedHelper.profileIds = new ArrayList();
        }
        helper.fetchLeadProfile(String.valueOf(getIntent().getStringExtra("productId")));
    }

    /**
     * Lists a page of shortlisted profiles; null (none, or a failure) with none listed shows the
     * empty state.
     */
    public void showProfiles(CandidateProfileResponse page) {
        if (isFinishing()) {
            return;
        }
        progressView.setVisibility(View.GONE);
        if (page != null && page.profiles != null) {
            profiles.addAll(page.profiles);
            adapter.notifyDataSetChanged();
        }
        if (profiles.isEmpty()) {
            emptyView.setText(R.string.jobs_no_candidates);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
