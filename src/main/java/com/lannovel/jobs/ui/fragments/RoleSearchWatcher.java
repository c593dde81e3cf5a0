package com.lannovel.jobs.ui.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.lannovel.jobs.rest.models.Role;

import java.util.Locale;

/**
 * Narrows the role picker's list to the roles whose name (or translated name) contains the typed
 * text, ignoring case; empty text shows every role again.
 */
public class RoleSearchWatcher implements TextWatcher {

    public final RolePicker picker;

    public RoleSearchWatcher(RolePicker picker) {
        this.picker = picker;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim().toLowerCase(Locale.ROOT);
        picker.displayedRoles.clear();
        for (Role role : picker.roles) {
            if (text.isEmpty()
                    || (role.name != null && role.name.toLowerCase(Locale.ROOT).contains(text))
                    || (role.translatedText != null && role.translatedText.toLowerCase(Locale.ROOT).contains(text))) {
                picker.displayedRoles.add(role);
            }
        }
        if (picker.roleAdapter != null) {
            picker.roleAdapter.notifyDataSetChanged();
        }
    }
}
