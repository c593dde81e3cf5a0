package com.lannovel.jobs.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.lannovel.jobs.rest.models.Role;
import com.lannovel.jobs.ui.activities.RolePickerActivity;

/**
 * A tap on a row of the role picker picks that role.
 */
public class RoleItemClickListener implements AdapterView.OnItemClickListener {

    public final RolePicker picker;

    public RoleItemClickListener(RolePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Role role = picker.displayedRoles.get(position);
        if (picker.getActivity() instanceof RolePickerActivity) {
            ((RolePickerActivity) picker.getActivity()).onRolePicked(role);
        }
    }
}
