package com.lannovel.chat;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

/**
 * Accepts messages of type error.
 */
public class StatusHistoryCallback implements PacketFilter
{
    @Override
    public boolean accept(Packet packet)
    {
        return packet instanceof Message && ((Message) packet).getType() == Message.Type.error;
    }
}
