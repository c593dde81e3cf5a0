package com.lannovel.chat;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.QMessage;

/**
 * Accepts chat messages with a body.
 */
public class ViewDetailsClickListener implements PacketFilter
{
    @Override
    public boolean accept(Packet packet)
    {
        if (packet instanceof QMessage)
        {
            return ((QMessage) packet).getType() == QMessage.Type.chat && ((QMessage) packet).getBody() != null;
        }
        return packet instanceof Message && ((Message) packet).getType() != Message.Type.error
                && QMessage.typeOf(packet) == QMessage.Type.chat && ((Message) packet).getBody() != null;
    }
}
