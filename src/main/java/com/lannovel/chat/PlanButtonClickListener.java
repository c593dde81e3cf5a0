package com.lannovel.chat;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

/**
 * Accepts availability presences (available and unavailable).
 */
public class PlanButtonClickListener implements PacketFilter
{
    @Override
    public boolean accept(Packet packet)
    {
        return packet instanceof Presence && (((Presence) packet).getType() == Presence.Type.available
                || ((Presence) packet).getType() == Presence.Type.unavailable);
    }
}
