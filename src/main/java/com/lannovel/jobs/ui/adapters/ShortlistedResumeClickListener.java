package com.lannovel.jobs.ui.adapters;

import android.view.View;
import android.widget.Toast;

/**
 * A shortlisted candidate's resume button: the resume's link opens (profileInfo[3]).
 */
public class ShortlistedResumeClickListener implements View.OnClickListener {

    public final ManageShortlistedAdapter adapter;
    public final String[] profileInfo;

    public ShortlistedResumeClickListener(ManageShortlistedAdapter adapter, String[] profileInfo) {
        this.adapter = adapter;
        this.profileInfo = profileInfo;
    }

    @Override
    public void onClick(View v) {
        String link = profileInfo[3];
        if (link == null || link.trim().isEmpty() || "undefined".equals(link)) {
            Toast.makeText(adapter.activity, "Information Not Available", Toast.LENGTH_SHORT).show();
            return;
        }
        ResumeClickListener.openLink(adapter.activity, link);
    }
}
