package com.lannovel.jobs.ui.adapters;

import android.content.Intent;
import android.view.View;

import com.lannovel.jobs.ui.activities.CandidateProfileDetail;

/**
 * A candidate card's details open the candidate's whole profile.
 */
public class DetailsClickListener implements View.OnClickListener {

    public final SearchCandidateAdapter adapter;
    public final int position;
    public final String[] details;

    public DetailsClickListener(SearchCandidateAdapter adapter, int position, String[] details) {
        this.adapter = adapter;
        this.position = position;
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, CandidateProfileDetail.class);
        intent.putExtra("candidateprofile", (java.io.Serializable) adapter.profiles.get(position));
        intent.putExtra("from", "search_candidates");
        adapter.activity.startActivity(intent);
    }
}
