package com.lannovel.chat;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

/**
 * Accepts subscription requests.
 */
public class RosterErrorListener implements PacketFilter
{
    @Override
    public boolean accept(Packet packet)
    {
        return packet instanceof Presence && ((Presence) packet).getType() == Presence.Type.subscribe;
    }
}
