package com.lannovel.chat;

import android.content.ContentValues;

import com.lannovel.database.DataProvider;

/**
 * The upload progress of a video message, kept in its extra_param column for the chat screen.
 */
public class VideoProgressListener
{
    public final ChatManager manager;

    public VideoProgressListener(ChatManager manager)
    {
        this.manager = manager;
    }

    public void onProgress(int messageId, int progress)
    {
        ContentValues values = new ContentValues();
        values.put("extra_param", String.valueOf(progress));
        manager.context.getContentResolver().update(DataProvider.MESSAGES_URI, values, "_id=?",
                new String[]{String.valueOf(messageId)});
    }
}
