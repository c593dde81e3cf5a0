package com.lannovel.jobs.ui.adapters;

import android.view.View;
import android.widget.Toast;

import com.lannovel.jobs.SmsEmailHelper;

/**
 * A shortlisted candidate's action: an SMS to the candidate's mobile (profileInfo[1]), in the phone's own app. profileInfo is name, mobile,
 * e-mail, resume link and resume name.
 */
public class ShortlistedMobileClickListener implements View.OnClickListener {

    public final ManageShortlistedAdapter adapter;
    public final String[] profileInfo;

    public ShortlistedMobileClickListener(ManageShortlistedAdapter adapter, String[] profileInfo) {
        this.adapter = adapter;
        this.profileInfo = profileInfo;
    }

    @Override
    public void onClick(View v) {
        String contact = profileInfo[1];
        if (contact == null || contact.trim().isEmpty()) {
            Toast.makeText(adapter.activity, "Information Not Available", Toast.LENGTH_SHORT).show();
            return;
        }
        SmsEmailHelper.shareContacts(adapter.activity, new String[]{contact}, 1);
    }
}
