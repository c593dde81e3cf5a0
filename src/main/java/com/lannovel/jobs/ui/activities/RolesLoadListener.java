package com.lannovel.jobs.ui.activities;

import android.view.View;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.jobs.extras.JobsHelper;
import com.lannovel.jobs.rest.models.Role;

import java.util.ArrayList;

/**
 * Answer of the roles the candidate filters load when none are cached: the role spinner is
 * filled; a failure says so. The progress closes either way.
 */
public class RolesLoadListener implements JobsHelper.IRolesAPICallback {

    public final SearchCandidateFilterActivity activity;

    public RolesLoadListener(SearchCandidateFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        if (activity.isFinishing()) {
            return;
        }
        activity.progressView.setVisibility(View.GONE);
        activity.populateRoleSpinner();
    }

    @Override
    public void onRolesLoaded(ArrayList<Role> roles) {
        onLoaded();
    }

    @Override
    public void onError() {
        if (activity.isFinishing()) {
            return;
        }
        activity.progressView.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.jobs_roles_load_error, Toast.LENGTH_SHORT).show();
    }
}
