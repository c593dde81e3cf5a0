package com.lannovel.jobs.ui.fragments;

import com.lannovel.jobs.extras.JobsHelper;
import com.lannovel.jobs.rest.models.Role;

import java.util.ArrayList;

/**
 * Answer of the roles request started by the jobs home page: once the roles are loaded the
 * all-roles list is built; a failure leaves the list empty.
 */
public class RolesLoadCallback implements JobsHelper.IRolesAPICallback {

    public final JobsHomePageFragment fragment;

    public RolesLoadCallback(JobsHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded() {
        if (fragment.isAdded() && fragment.views != null) {
            fragment.setupAllRolesList();
        }
    }

    @Override
    public void onRolesLoaded(ArrayList<Role> roles) {
        onLoaded();
    }

    @Override
    public void onError() {
    }
}
