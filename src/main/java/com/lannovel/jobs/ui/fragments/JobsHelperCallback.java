package com.lannovel.jobs.ui.fragments;

import com.lannovel.jobs.Util;
import com.lannovel.jobs.extras.JobsHelper;
import com.lannovel.jobs.rest.models.Role;

import java.util.ArrayList;

/**
 * Answer of the roles that the post-job questions step loads when none are cached: the screening
 * questions of the posted role are requested; without roles the step is skipped.
 */
public class JobsHelperCallback implements JobsHelper.IRolesAPICallback {

    public final PostAdStep2Fragment fragment;

    public JobsHelperCallback(PostAdStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded() {
        if (fragment.isAdded()) {
            fragment.loadScreeningQuestions(Util.roles);
        }
    }

    @Override
    public void onRolesLoaded(ArrayList<Role> roles) {
        onLoaded();
    }

    @Override
    public void onError() {
        if (fragment.isAdded()) {
            fragment.openThankYou();
        }
    }
}
