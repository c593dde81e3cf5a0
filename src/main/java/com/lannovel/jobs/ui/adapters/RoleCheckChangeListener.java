package com.lannovel.jobs.ui.adapters;

import android.widget.CompoundButton;

import com.lannovel.jobs.RoleSelectionHelper;

/**
 * A role's check box in the role filter: the role (by its position) is picked or dropped.
 */
public class RoleCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final RolesFilterAdapter adapter;
    public final int position;

    public RoleCheckChangeListener(RolesFilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.checked[position] = isChecked;
        if (isChecked) {
            RoleSelectionHelper.selectedRoles.add(position);
        } else {
            RoleSelectionHelper.selectedRoles.remove(position);
        }
        RoleSelectionHelper.selectedCount = RoleSelectionHelper.selectedRoles.size();
    }
}
