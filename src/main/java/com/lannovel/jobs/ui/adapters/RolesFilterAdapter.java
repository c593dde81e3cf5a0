/*
 * Binds each Role to a row holding a title and a checkbox for a RecyclerView filter list. Checkbox
 * states live in the checked array, which is indexed like roles and rebuilt from the static state
 * in RoleSelectionHelper on every bind. Each bind attaches a fresh RoleCheckChangeListener for its
 * position before setting the checkbox, so that listener receives the change event that setChecked
 * raises.
 */
package com.lannovel.jobs.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.jobs.RoleSelectionHelper;
import com.lannovel.jobs.rest.models.Role;

import java.util.ArrayList;

public class RolesFilterAdapter extends RecyclerView.Adapter<RolesFilterAdapter.ViewHolderItem> {

    public final FragmentActivity activity;
    public final ArrayList roles;
    /**
     * Sized once from the role count at construction, so positions map one to one onto roles only
     * while the list keeps that size.
     */
    public final boolean[] checked;

    public RolesFilterAdapter(FragmentActivity activity, ArrayList<Role> roles) {

        this.roles = roles;
        this.activity = activity;

        checked = new boolean[roles.size()];

    }

    @Override
    public int getItemCount() {
        return roles.size();
    }

    @Override
    public void onBindViewHolder(ViewHolderItem viewHolderItem, int position) {

        // sync the checked states with the current role selection
        if (RoleSelectionHelper.selectedCount == 1) {
            for (int i = 0; i < checked.length; i++) {
                if (RoleSelectionHelper.selectedRoles.contains(i)) {
                    checked[i] = true;
                } else {
                    checked[i] = false;
                }
            }
        } else {
            for (int i = 0; i < checked.length; i++) {
                checked[i] = true;
            }
        }

        // sets the role name
        if (null != ((Role) roles.get(position)).translatedText) {
            viewHolderItem.title.setText(((Role) roles.get(position)).translatedText);
        } else {
            viewHolderItem.title.setText(((Role) roles.get(position)).name);
        }

        if (roles.size() != 0) {
            // A new listener is set before setChecked so a recycled row cannot report the change
            // to the listener of the position it showed before.
            viewHolderItem.checkBox.setOnCheckedChangeListener(new RoleCheckChangeListener(this, position));
            if (checked.length > 0)
                viewHolderItem.checkBox.setChecked(checked[position]);
        }

    }

    @Override
    public ViewHolderItem onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated without a parent, so the root's layout attributes from the XML are not applied.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_filter_location, null);

        ViewHolderItem viewHolderItem = new ViewHolderItem(itemView);
        viewHolderItem.title = (TextView) itemView.findViewById(R.id.title);
        viewHolderItem.checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        return viewHolderItem;

    }

    public static class ViewHolderItem extends RecyclerView.ViewHolder {
        public TextView title;
        public CheckBox checkBox;

        public ViewHolderItem(View v) {
            super(v);
        }
    }
}
