package com.lannovel.chat;

import android.content.ContentValues;

import com.lannovel.database.DataProvider;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

/**
 * A message the server bounced: the stored message with that packet id is marked failed
 * (to_send 4), so the chat screen offers to resend it.
 */
public class SellerLinkSpan implements PacketListener
{
    public final ChatManager manager;

    public SellerLinkSpan(ChatManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void processPacket(Packet packet)
    {
        if (packet.getPacketID() == null)
        {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("to_send", 4);
        manager.context.getContentResolver().update(DataProvider.MESSAGES_URI, values, "packet_id=? AND from_me=?",
                new String[]{packet.getPacketID(), "1"});
    }
}
