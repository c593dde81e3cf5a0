package com.lannovel.jobs.ui.fragments;

import com.lannovel.jobs.Util;

/**
 * Waits in Util.fetchRolesListeners while the jobs home page has no roles: when the roles arrive,
 * the page builds its all-roles list.
 */
public class RoleListener implements Util.FetchRolesListener {

    public final JobsHomePageFragment fragment;

    public RoleListener(JobsHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRolesFetched(int roleIndex) {
        if (fragment.isAdded() && fragment.views != null) {
            fragment.setupAllRolesList();
        }
    }
}
