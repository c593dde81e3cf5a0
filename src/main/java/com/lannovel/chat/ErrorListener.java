package com.lannovel.chat;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.QMessage;

/**
 * Accepts typing states (typing and notTyping).
 */
public class ErrorListener implements PacketFilter
{
    @Override
    public boolean accept(Packet packet)
    {
        QMessage.Type type;
        if (packet instanceof QMessage)
        {
            type = ((QMessage) packet).getType();
        }
        else if (packet instanceof Message)
        {
            type = QMessage.typeOf(packet);
        }
        else
        {
            return false;
        }
        return type == QMessage.Type.typing || type == QMessage.Type.notTyping;
    }
}
