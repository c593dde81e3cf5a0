/*
 * Loads the shortlisted project ids from shared preferences when it is constructed, and keeps only
 * those ids that ShortlistAdModel still reports among the shortlisted ad ids. Each kept id is
 * added to the in-memory list, and the stored string is rewritten after each one. isShortlisted
 * answers membership checks against that list. saveShortlist turns the list back into the
 * underscore-joined form that the constructor reads.
 */
package com.lannovel.homes.project;

import android.content.Context;
import android.content.SharedPreferences;

import com.lannovel.homes.Utils;
import com.lannovel.homes.persistence.REPreferenceManager;
import com.lannovel.old.models.ShortlistAdModel;

import java.util.ArrayList;

public class ProjectShortlistUtil
{
    public final Context context;
    public final ArrayList<Integer> shortlistIds;

    public ProjectShortlistUtil(Context context)
    {
        this.context = context;

        shortlistIds = new ArrayList<Integer>();
        shortlistIds.clear();

        REPreferenceManager reProjectPreferenceManager = REPreferenceManager.getInstance(this.context);
        SharedPreferences preferences = reProjectPreferenceManager.preferences;
        // Stored as project ids joined by "_"
        String shortlists = preferences.getString("re_projects_shortlist", null);
        if (!Utils.isEmptyOrNull(shortlists))
        {
            String[] strings = shortlists.split("_");
            ArrayList<Integer> shortlist = new ArrayList<>();
            for (String recentSearch : strings)
            {
                // Integer.parseInt throws NumberFormatException on any non-numeric piece. For
                // example, "12_34" parses to 12 and 34.
                int shortListedProjectId = Integer.parseInt(recentSearch);
                shortlist.add(shortListedProjectId);
            }

            // Keep only the ids that are still present among the shortlisted ads
            ArrayList<Long> adIds = ShortlistAdModel.getAllShortlistAdIds();
            for (int projectIds : shortlist)
            {
                // The id is widened to long because adIds holds Long values, and a boxed Integer
                // never equals a Long in contains().
                long projectId = projectIds;
                if (adIds != null && !adIds.isEmpty() && adIds.contains(projectId))
                {
                    Integer id = new Integer(String.valueOf(projectId));
                    if (this.shortlistIds != null)
                    {
                        this.shortlistIds.add(id);
                        // The string is saved after every kept id. If no id survives the check,
                        // nothing is written and the stored string stays as it was.
                        saveShortlist();
                    }
                }
            }
        }
    }

    /**
     * The first id is written without a separator, so ids 12 and 34 give "12_34". An empty list
     * writes an empty string.
     */
    public final void saveShortlist()
    {
        int i = 1;
        StringBuilder builder = new StringBuilder();
        for (Integer id : shortlistIds)
        {
            if (i == 1)
            {
                builder.append(id);
                i = 0;
            } else
            {
                builder.append("_" + id);
            }
        }

        REPreferenceManager reProjectPreferenceManager = REPreferenceManager.getInstance(context);
        SharedPreferences preferences = reProjectPreferenceManager.preferences;
        preferences.edit().putString("re_projects_shortlist", builder.toString()).apply();
    }
    
    public final boolean isShortlisted(int projectId)
    {
        // The int is autoboxed to Integer, which matches the list's elements.
        return shortlistIds != null && !shortlistIds.isEmpty() && shortlistIds.contains(projectId);
    }
}
