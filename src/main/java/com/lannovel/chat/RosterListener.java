package com.lannovel.chat;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

/**
 * A buddy asking to subscribe to this user's presence is accepted.
 */
public class RosterListener implements PacketListener
{
    public final ChatManager manager;

    public RosterListener(ChatManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void processPacket(Packet packet)
    {
        Presence subscribed = new Presence(Presence.Type.subscribed);
        subscribed.setTo(packet.getFrom());
        try
        {
            manager.chatUtils.connection.sendPacket(subscribed);
        }
        catch (SmackException.NotConnectedException e)
        {
            e.printStackTrace();
        }
    }
}
