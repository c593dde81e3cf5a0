/*
 * Lets the user pick roles for a filter, with the selection held in the static
 * RoleSelectionHelper.selectedRoles set rather than in this fragment. onCreate shows a progress
 * dialog and asks JobsHelper to load roles through a RolesFetchCallback holding that dialog.
 * onCreateView sets up the list and its empty view, and onActivityCreated fills the list from
 * Util.roles. Saving returns RESULT_OK to the caller only when at least one role is selected, and
 * the reset action clears the shared selection.
 */
package com.lannovel.jobs.ui.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lannovel.R;
import com.lannovel.jobs.RoleSelectionHelper;
import com.lannovel.jobs.Util;
import com.lannovel.jobs.extras.JobsHelper;
import com.lannovel.jobs.ui.activities.RoleFilterActivity;
import com.lannovel.jobs.ui.adapters.RolesFilterAdapter;
import com.lannovel.ui.controls.EmptySupportRecylcerView;

import java.util.LinkedHashSet;

public class RoleFilterFragment extends Fragment implements View.OnClickListener, RoleFilterActivity.IBackListener {
    public EmptySupportRecylcerView rolesRecyclerView;
    public RelativeLayout emptyLayout;
    public RolesFilterAdapter rolesAdapter;
    /**
     * Extras of the host activity's launching intent, captured in onActivityCreated.
     */
    public Bundle intentExtras;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        intentExtras = getActivity().getIntent().getExtras();

        SearchCandidatesFragment helper = (SearchCandidatesFragment) intentExtras.getSerializable("role_selection_helper");
        intentExtras.getInt("roles_selection_flag");

        // Initialize the adapter with the list of roles to show
        rolesAdapter = new RolesFilterAdapter(getActivity(), Util.roles);
        new LinkedHashSet<>(RoleSelectionHelper.selectedRoles);

        //Set the adapter to the recyclerview and set the itemAnimator

        rolesRecyclerView.setAdapter(rolesAdapter);
        rolesRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_rpf_save:
                // Save needs a non-empty shared selection; with none, a long toast is shown and
                // the screen stays open.
                if (RoleSelectionHelper.selectedRoles.size() > 0) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                    // Called right after finish to set the exit animation for the closing screen.
                    getActivity().overridePendingTransition(R.anim.stay, R.anim.bottom_down);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.noselection_error), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog is handed to the callback together with this fragment; code in this class
        // never dismisses it.
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(),
                null, getString(R.string.loading_local_areas));
        JobsHelper.loadRoles(getActivity(), new RolesFetchCallback(this, progressDialog));
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Clearing first drops items added by the activity or other fragments, leaving only the
        // reset action.
        menu.clear();
        inflater.inflate(R.menu.menu_reset_only, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intent intent = getActivity().getIntent();
        Bundle extras = intent.getExtras();
        View rootView = inflater.inflate(R.layout.fragment_role_picker_filter, null);
        rolesRecyclerView = (EmptySupportRecylcerView) rootView.findViewById(R.id.fragment_rpf_roleRecylerView);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rolesRecyclerView.setLayoutManager(manager);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_rpf_emptyLaout);
        ((Button) rootView.findViewById(R.id.fragment_rpf_save)).setOnClickListener(this);
        rolesRecyclerView.setEmptyView(emptyLayout);

        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_reset) {
            // Reset clears the shared selection first, then rebuilds the adapter so every row is
            // bound again against the emptied set.
            RoleSelectionHelper.selectedRoles.clear();
            rolesAdapter = new RolesFilterAdapter(getActivity(), Util.roles);
            rolesRecyclerView.setAdapter(rolesAdapter);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        final MenuItem resetItem = menu.findItem(R.id.action_reset);
        // The reset item comes from the menu inflated in onCreateOptionsMenu, so findItem finds
        // it, and it is enabled on every menu preparation.
        resetItem.setEnabled(true);
    }

}
