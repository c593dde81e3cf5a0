/*
 * Keeps the jobs form fields and the search history in SharedPreferences. getJobsData and
 * saveJobsData work on two fixed key groups chosen by state: 1 for role, name, phone, e-mail and
 * locality, and 2 for name, experience, education and salary, with jobs_name shared by both.
 * History is one string in which each entry is followed by "##". getInstance binds to the
 * application context, so the singleton holds no activity.
 */
package com.lannovel.jobs.extras;

import android.content.Context;
import android.content.SharedPreferences;

import maps.CompactMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

/**
 * Singleton over the "Lannovel_Shared_pref" file; one shared Editor serves every write except
 * saveHistory.
 */
public class PreferenceManager {
    public static PreferenceManager instance;
    public ArrayList cache;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    /**
     * Synchronized so that two first callers cannot build two instances; after the first call the
     * context argument is ignored.
     */
    public static final synchronized PreferenceManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceManager();
            instance.preferences = context.getApplicationContext().getSharedPreferences("Lannovel_Shared_pref", Context.MODE_PRIVATE);

            instance.editor = instance.preferences.edit();
            instance.cache = new ArrayList();
        }
        return instance;
    }

    /**
     * Unset keys read as "", never null; a state other than 1 or 2 returns null.
     */
    public final HashMap<String, String> getJobsData(int state) {
        HashMap<String, String> data;
        switch (state) {
            case 1:
                data = new HashMap();
                data.put("jobs_role", "" + preferences.getString("jobs_role", "") + "");
                data.put("jobs_name", "" + preferences.getString("jobs_name", "") + "");
                data.put("jobs_phone", "" + preferences.getString("jobs_phone", "") + "");
                data.put("jobs_email", "" + preferences.getString("jobs_email", "") + "");
                data.put("jobs_locality", "" + preferences.getString("jobs_locality", "") + "");

                break;

            case 2:
                data = new HashMap<String, String>();
                data.put("jobs_name", "" + preferences.getString("jobs_name", "") + "");
                data.put("jobs_experience", "" + preferences.getString("jobs_experience", "") + "");
                data.put("jobs_education", "" + preferences.getString("jobs_education", "") + "");
                data.put("jobs_salary", "" + preferences.getString("jobs_salary", "") + "");
                break;

            default:
                data = null;
                break;
        }

        return data;
    }

    /**
     * String.split drops trailing empty strings, so the stored "a##b##" reads back as a and b;
     * with nothing stored, the set is empty.
     */
    public final Set<String> getHistory() {
        Set<String> histories = Collections.newSetFromMap(new CompactMap(1));
        String historyStr = preferences.getString("jobs_history", null);
        if (null != historyStr) {
            String[] histories2 = historyStr.split("##");
            for (String history : histories2) {
                histories.add(history);
            }
        }
        return histories;
    }

    /**
     * Only keys present in jobsData are written, and a present key with a null value is stored as
     * the text "null" through the concatenation. Writes are committed synchronously, and other
     * states write nothing.
     */
    public final void saveJobsData(int state, HashMap<String, String> jobsData) {

        switch (state) {
            case 1:
                if (jobsData.containsKey("jobs_role"))
                    editor.putString("jobs_role", "" + jobsData.get("jobs_role") + "");
                if (jobsData.containsKey("jobs_name"))
                    editor.putString("jobs_name", "" + jobsData.get("jobs_name") + "");

                if (jobsData.containsKey("jobs_phone"))
                    editor.putString("jobs_phone", "" + jobsData.get("jobs_phone") + "");

                if (jobsData.containsKey("jobs_email"))
                    editor.putString("jobs_email", "" + jobsData.get("jobs_email") + "");

                if (jobsData.containsKey("jobs_locality"))
                    editor.putString("jobs_locality", "" + jobsData.get("jobs_locality") + "");
                editor.commit();
                break;

            case 2:
                if (jobsData.containsKey("jobs_name"))
                    editor.putString("jobs_name", "" + jobsData.get("jobs_name") + "");
                if (jobsData.containsKey("jobs_experience"))
                    editor.putString("jobs_experience", "" + jobsData.get("jobs_experience") + "");
                if (jobsData.containsKey("jobs_education"))
                    editor.putString("jobs_education", "" + jobsData.get("jobs_education") + "");
                if (jobsData.containsKey("jobs_salary"))
                    editor.putString("jobs_salary", "" + jobsData.get("jobs_salary") + "");
                editor.commit();
                break;
        }
    }

    /**
     * Written asynchronously with apply(); a null locality removes the key.
     */
    public final void saveLocality(String locality) {
        editor.putString("jobs_locality", locality);
        editor.apply();
    }

    /**
     * Returns the stored flag, or b when none is stored. A false result is written back, so once
     * the method returns false, later calls return false whatever b is.
     */
    public final boolean consumeCoachMark(boolean b) {
        boolean summaryIndicator = preferences.getBoolean("coach_mark_visible", b);
        if (summaryIndicator)
            return summaryIndicator;
        editor.putBoolean("coach_mark_visible", false);
        editor.commit();
        return false;
    }


    /**
     * Uses its own editor with apply(), and each query is followed by "##": {a, b} becomes
     * "a##b##", and a query containing "##" reads back as two entries. An empty set writes nothing
     * and leaves the old history in place.
     */
    public final void saveHistory(Set<String> history) {
        SharedPreferences preferences = this.preferences;
        StringBuilder data = new StringBuilder();
        for (String query : history) {
            data.append(query);
            data.append("##");
        }
        if (data.toString().length() > 0) {
            preferences.edit().putString("jobs_history", data.toString()).apply();
        }
    }

}
