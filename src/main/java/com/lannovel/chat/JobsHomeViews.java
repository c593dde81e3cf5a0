package com.lannovel.chat;

import android.content.ContentValues;

import com.lannovel.database.DataProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server history of a conversation with messages still marked as sending: each message the
 * server holds (by packet id) is marked delivered (to_send 0).
 */
public class JobsHomeViews
{
    public final ChatManager manager;

    public JobsHomeViews(ChatManager manager)
    {
        this.manager = manager;
    }

    public void onHistory(long convId, String response)
    {
        try
        {
            JSONObject json = new JSONObject(response);
            JSONArray messages = json.optJSONArray("messages");
            if (messages == null)
            {
                return;
            }
            for (int i = 0; i < messages.length(); i++)
            {
                JSONObject message = messages.getJSONObject(i);
                String packetId = message.optString("packetId", message.optString("id", null));
                if (packetId == null)
                {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("to_send", 0);
                manager.context.getContentResolver().update(DataProvider.MESSAGES_URI, values,
                        "conversation_id=? AND packet_id=? AND to_send=?",
                        new String[]{Long.toString(convId), packetId, "5"});
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
