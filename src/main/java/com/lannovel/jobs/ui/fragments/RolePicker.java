/*
 * Shows a searchable list of roles that fills once the shared Util.roles list is loaded.
 * onCreateView registers the fragment in Util.fetchRolesListeners, and each onRolesFetched call is
 * passed to setState. setState switches between a progress bar, an error text and the list. When
 * roles are present, it copies them into two local lists and binds a RoleAdapter to the displayed
 * one, with a click listener and a search watcher built around this fragment. The fragment also
 * acts as a Comparator that orders roles by translated text or name.
 */
package com.lannovel.jobs.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.jobs.Util;
import com.lannovel.jobs.rest.models.Role;
import com.lannovel.jobs.ui.adapters.RoleAdapter;

import java.util.ArrayList;
import java.util.Comparator;

public class RolePicker extends Fragment implements Comparator<Role>, Util.FetchRolesListener {


    public interface RoleSelectListener {
    }

    public EditText searchEditText;
    public ListView roleListView;
    public TextView emptyText;
    /**
     * Full copy of Util.roles made in state 1. displayedRoles starts with the same items and is
     * the very list object given to the adapter.
     */
    public final ArrayList<Role> roles = new ArrayList<Role>();
    public final ArrayList<Role> displayedRoles = new ArrayList<Role>();

    public RoleAdapter roleAdapter;
    private TextWatcher roleSearchWatcher;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.picker_role, null);
        searchEditText = (EditText) v.findViewById(R.id.rs_et);
        roleListView = (ListView) v.findViewById(R.id.rs_lv);
        emptyText = (TextView) v.findViewById(android.R.id.empty);
        Util.fetchRolesListeners.add(this);

        return v;
    }

    @Override
    public void onRolesFetched(int status) {
        setState(status, null);
    }

    @Override
    public int compare(Role role1, Role role2) {
        // The first role decides the key: when it has a translated text, both roles are compared
        // by that, otherwise by name. For example, role1 with translatedText null and names
        // "Driver" vs "Cook" gives a positive result, so Cook sorts first.
        String translatedText = role1.translatedText;
        return translatedText != null ? translatedText.compareTo(role2.translatedText) : role1.name.compareTo(role2.name);
    }


    /*
     * 0 loading, 1 fetched, 2 failed
     */
    public void setState(int state, String message) {
        switch (state) {
            case 0:
                // Loading falls through to the fetched state when Util.roles already holds items,
                // so a list loaded earlier shows at once.
                if (Util.roles.size() > 0) {
                    setState(1, null);
                    return;
                }
                // The spinner alone shows only when no roles have been copied yet; with an earlier
                // list the current rows stay and just the spinner hides.
                if (roles.size() == 0) {
                    getView().findViewById(R.id.picker_baseprogressbar).setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);
                    roleListView.setVisibility(View.GONE);
                    searchEditText.setVisibility(View.GONE);
                } else {
                    getView().findViewById(R.id.picker_baseprogressbar).setVisibility(View.GONE);
                }
                break;
            case 1: {
                if (getView() != null) {
                    getView().findViewById(R.id.picker_baseprogressbar).setVisibility(View.GONE);
                    roleListView.setVisibility(View.VISIBLE);
                    searchEditText.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);
                    ArrayList<Role> roles = Util.roles;
                    // Both local lists are cleared and refilled, so repeated fetched states never
                    // pile up duplicate roles.
                    this.roles.clear();
                    displayedRoles.clear();
                    if (roles.size() > 0) {
                        this.roles.addAll(roles);
                        displayedRoles.addAll(this.roles);
                    }

                    Bundle extras = getArguments();

                    Context activity = getActivity();
                    roleAdapter = new RoleAdapter();

                    // The adapter gets displayedRoles itself, not a copy, so later edits to that
                    // list change what it shows.
                    roleAdapter.roles = displayedRoles;
                    roleAdapter.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    roleListView.setAdapter(roleAdapter);

                    roleListView.setOnItemClickListener(new RoleItemClickListener(this));
                    // The old watcher is removed before a new one is added; without this, each
                    // fetched state would stack another watcher on the search field.
                    searchEditText.removeTextChangedListener(roleSearchWatcher);
                    roleSearchWatcher = new RoleSearchWatcher(this);
                    searchEditText.addTextChangedListener(roleSearchWatcher);
                }
            }
            break;
            case 2:
                if (getView() == null) {
                    break;
                }
                // A failure with no message only hides the spinner and leaves the other views as
                // they were; onRolesFetched always passes null here.
                if (message != null) {
                    emptyText.setVisibility(View.VISIBLE);
                    emptyText.setText(message);
                    roleListView.setVisibility(View.GONE);
                    searchEditText.setVisibility(View.GONE);
                }
                getView().findViewById(R.id.picker_baseprogressbar).setVisibility(View.GONE);
                break;
        }
    }


}
