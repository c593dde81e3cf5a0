package com.lannovel.chat;

import android.content.ContentValues;

import com.lannovel.database.DataProvider;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.util.StringUtils;

import java.util.Locale;

/**
 * A buddy's availability: its conversations show it online or offline.
 */
public class PresenceListener implements PacketListener
{
    public final ChatManager manager;

    public PresenceListener(ChatManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void processPacket(Packet packet)
    {
        Presence presence = (Presence) packet;
        String jid = StringUtils.parseBareAddress(presence.getFrom());
        if (jid == null)
        {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("is_online", presence.isAvailable() ? 1 : 0);
        if (!presence.isAvailable())
        {
            values.put("last_seen", (int) (System.currentTimeMillis() / 1000L));
        }
        manager.context.getContentResolver().update(DataProvider.CONVERSATIONS_URI, values, "remote_jid=?",
                new String[]{jid.toLowerCase(Locale.ENGLISH)});
    }
}
