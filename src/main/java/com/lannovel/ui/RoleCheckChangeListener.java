package com.lannovel.ui;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import java.lang.ref.Reference;
import java.util.HashMap;
import java.util.Map;

/**
 * Looks up the titles of the ads of the latest chats (chat_ads) off the main thread for the
 * messages section (detailsRef, held weakly so that a finished screen is not kept).
 */
public class RoleCheckChangeListener extends AsyncQueryHandler
{
    public Reference<DetailsClickListener> detailsRef;

    public RoleCheckChangeListener(ContentResolver resolver)
    {
        super(resolver);
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor)
    {
        if (cursor == null)
        {
            return;
        }
        Map<String, String> titles = new HashMap<>();
        try
        {
            while (cursor.moveToNext())
            {
                titles.put(cursor.getString(0), cursor.getString(1));
            }
        }
        finally
        {
            cursor.close();
        }
        DetailsClickListener details = detailsRef == null ? null : detailsRef.get();
        if (details != null)
        {
            details.showChats(titles);
        }
    }
}
