package com.lannovel.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lannovel.R;

/**
 * View binding of jobs_home_page_top_roles: one row of the jobs home page's all-roles list.
 */
public final class JobsHomePageTopRolesBinding implements ViewBinding {

    private final View rootView;
    public final TextView topRolesText;

    private JobsHomePageTopRolesBinding(View rootView, TextView topRolesText) {
        this.rootView = rootView;
        this.topRolesText = topRolesText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static JobsHomePageTopRolesBinding bind(View rootView) {
        TextView topRolesText = rootView.findViewById(R.id.top_roles_text);
        if (topRolesText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.top_roles_text));
        }
        return new JobsHomePageTopRolesBinding(rootView, topRolesText);
    }
}
