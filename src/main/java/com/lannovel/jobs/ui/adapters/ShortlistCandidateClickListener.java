package com.lannovel.jobs.ui.adapters;

import android.view.View;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.jobs.rest.models.searchcandidate.CandidateProfile;
import com.lannovel.jobs.rest.volley.VolleyHelper;
import com.lannovel.old.utils.UserUtils;

import java.util.HashMap;

/**
 * A candidate's "Shortlist" in the recruiter's candidate list: the profile is added to the
 * recruiter's shortlist (the lead profiles that ManageShortlistProfile lists); once the server
 * agrees, the button shows it as shortlisted.
 */
public class ShortlistCandidateClickListener implements View.OnClickListener, Callback {

    public final RecruiterCandidateProfileAdapter adapter;
    public final CandidateProfile profile;

    public ShortlistCandidateClickListener(RecruiterCandidateProfileAdapter adapter, CandidateProfile profile) {
        this.adapter = adapter;
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        v.setOnClickListener(null);
        HashMap params = new HashMap<>();
        params.put("userId", UserUtils.getUserId());
        params.put("profileId", profile.getId());
        HashMap headers = new HashMap<>();
        headers.put("X-Lannovel-Client", "jobs");
        headers.put("Content-Type", "Application/json");
        VolleyHelper.sendRequest(Method.POST, "https://api.lannovel.com/jobs/v1/lead/profile", Object.class, headers, params, this, "shortlist");
    }

    @Override
    public void onSuccess(Response response) {
        profile.setShortListed(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(NetworkException exception) {
        adapter.notifyDataSetChanged();
        if (adapter.activity != null && !adapter.activity.isFinishing()) {
            Toast.makeText(adapter.activity, R.string.error_common, Toast.LENGTH_SHORT).show();
        }
    }
}
