package com.lannovel.chat;

import com.lannovel.models.MessageModel;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.QMessage;
import org.jivesoftware.smack.util.StringUtils;

/**
 * Stores each chat message the connection receives, in the conversation of its ad and sender.
 */
public class MessageListener implements PacketListener
{
    public final ChatManager manager;

    public MessageListener(ChatManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void processPacket(Packet packet)
    {
        MessageModel message;
        if (packet instanceof QMessage)
        {
            message = new MessageModel((QMessage) packet);
        }
        else
        {
            message = new MessageModel((Message) packet);
        }
        if (message.time < 0)
        {
            message.time = System.currentTimeMillis();
        }
        if (message.packetId == null || message.from == null)
        {
            return;
        }
        String owner = StringUtils.parseBareAddress(manager.getOwnerJid());
        if (owner != null && owner.equalsIgnoreCase(message.from))
        {
            message.from = "me";
            message.from_me = true;
        }
        else
        {
            message.to = "me";
            message.from_me = false;
        }
        manager.saveMessage(message);
    }
}
