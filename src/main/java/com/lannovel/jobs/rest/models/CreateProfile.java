/*
 * Holds profile fields for a jobs user. The no-argument constructor leaves them all null; the
 * other constructor reads them from stored preferences.
 */
package com.lannovel.jobs.rest.models;

import android.text.TextUtils;

import com.lannovel.jobs.extras.PreferenceManager;

public class CreateProfile
{
    public String userName;

    public String emailId;

    public String mobileNumber;

    public String city;

    public String locality;

    public String role;

    public String roleId;

    public String answerId;

    public CreateProfile() {
    }

    /**
     * Reads stored strings with empty defaults, so name, email, phone, role id and answer id are
     * never null here, only trimmed or empty. city is never set by this constructor.
     */
    public CreateProfile(PreferenceManager preferenceManager)
    {
        userName = preferenceManager.preferences.getString("jobs_name", "").trim();
        emailId = preferenceManager.preferences.getString("jobs_email", "").trim();
        mobileNumber = preferenceManager.preferences.getString("jobs_phone", "").trim();
        roleId = preferenceManager.preferences.getString("jobs_role_id", "").trim();
        answerId = preferenceManager.preferences.getString("jobs_answer_id", "").trim();
        // role and locality stay null, not empty, when the stored value is missing or empty.
        // Unlike the other fields they are not trimmed, so a stored "  " is kept as is.
        if (!TextUtils.isEmpty(preferenceManager.preferences.getString("jobs_role", "")))
        {
            role = preferenceManager.preferences.getString("jobs_role", "");
        }
        if (!TextUtils.isEmpty(preferenceManager.preferences.getString("jobs_locality", "")))
        {
            locality = preferenceManager.preferences.getString("jobs_locality", "");
        }
    }

}
