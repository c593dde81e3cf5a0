package com.lannovel.jobs.ui.fragments;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.jobs.Util;
import com.lannovel.jobs.extras.JobsHelper;
import com.lannovel.jobs.rest.models.Role;
import com.lannovel.jobs.ui.adapters.RolesFilterAdapter;

import java.util.ArrayList;

/**
 * Answer of the roles the role filter loads: the progress closes and the roles are listed; a
 * failure says so.
 */
public class RolesFetchCallback implements JobsHelper.IRolesAPICallback {

    public final RoleFilterFragment fragment;
    public final ProgressDialog progressDialog;

    public RolesFetchCallback(RoleFilterFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onLoaded() {
        dismiss();
        if (fragment.isAdded() && fragment.rolesRecyclerView != null) {
            fragment.rolesAdapter = new RolesFilterAdapter(fragment.getActivity(), Util.roles);
            fragment.rolesRecyclerView.setAdapter(fragment.rolesAdapter);
        }
    }

    @Override
    public void onRolesLoaded(ArrayList<Role> roles) {
        onLoaded();
    }

    @Override
    public void onError() {
        dismiss();
        if (fragment.isAdded()) {
            Toast.makeText(fragment.getActivity(), R.string.jobs_roles_load_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
