package com.lannovel.chat;

import android.content.ContentValues;

import com.lannovel.database.DataProvider;
import com.lannovel.models.chat.ChatPresence;

import java.util.List;
import java.util.Locale;

/**
 * Stores the online state of the answered jids on their conversations ("on" is online).
 */
public class JidStatusListener
{
    public final ChatManager manager;

    public JidStatusListener(ChatManager manager)
    {
        this.manager = manager;
    }

    public void onStatus(List<ChatPresence> statuses)
    {
        if (statuses == null)
        {
            return;
        }
        for (ChatPresence status : statuses)
        {
            if (status == null || status.jid == null)
            {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("is_online", "on".equalsIgnoreCase(status.status) ? 1 : 0);
            manager.context.getContentResolver().update(DataProvider.CONVERSATIONS_URI, values, "remote_jid=?",
                    new String[]{status.jid.toLowerCase(Locale.ENGLISH)});
        }
    }
}
