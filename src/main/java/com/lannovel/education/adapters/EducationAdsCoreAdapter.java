/*
 * Subclass of AdsCoreAdapter that forwards the context, cursor and online-status flag to the
 * parent constructor unchanged and adds nothing.
 */
package com.lannovel.education.adapters;

import com.lannovel.old.adapters.AdsCoreAdapter;

public class EducationAdsCoreAdapter extends AdsCoreAdapter
{
    public EducationAdsCoreAdapter(android.content.Context context, android.database.Cursor cursor, int showOnlineStatusFlag)
    {
        super(context, cursor, showOnlineStatusFlag);
    }
}
