package com.lannovel.chat;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.QMessage;

/**
 * Accepts seen receipts.
 */
public class DraftDeleteDialogListener implements PacketFilter
{
    @Override
    public boolean accept(Packet packet)
    {
        if (packet instanceof QMessage)
        {
            return ((QMessage) packet).getType() == QMessage.Type.seen;
        }
        return packet instanceof Message && QMessage.typeOf(packet) == QMessage.Type.seen;
    }
}
