package com.lannovel.jobs.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lannovel.jobs.Util;
import com.lannovel.jobs.extras.JobsHelper;
import com.lannovel.old.utils.Utils;

/**
 * Registered by the jobs home page for "language_changed" and connectivity changes: the role list
 * is shown again (its translated names), or, while the roles are not loaded yet and the network is
 * back, loading them starts again.
 */
public class HomeBroadcastReceiver extends BroadcastReceiver {

    public final JobsHomePageFragment fragment;

    public HomeBroadcastReceiver(JobsHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!fragment.isAdded() || fragment.views == null) {
            return;
        }
        if (Util.roles.size() > 0) {
            fragment.setupAllRolesList();
        } else if (Utils.isNetworkAvailable(context)) {
            JobsHelper.loadRoles(fragment.getActivity(), new RolesLoadCallback(fragment));
        }
    }
}
