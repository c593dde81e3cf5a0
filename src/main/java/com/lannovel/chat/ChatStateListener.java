package com.lannovel.chat;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lannovel.LannovelApplication;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.QMessage;
import org.jivesoftware.smack.util.StringUtils;

/**
 * A buddy's typing state goes to the open chat screens as a local broadcast with the jid and the
 * state (typing or notTyping).
 */
public class ChatStateListener implements PacketListener
{
    public static final String ACTION_CHAT_STATE = "com.lannovel.chat.CHAT_STATE";

    @Override
    public void processPacket(Packet packet)
    {
        QMessage.Type type = packet instanceof QMessage ? ((QMessage) packet).getType() : QMessage.typeOf(packet);
        Intent intent = new Intent(ACTION_CHAT_STATE);
        intent.putExtra("jid", StringUtils.parseBareAddress(packet.getFrom()));
        intent.putExtra("state", type.name());
        LocalBroadcastManager.getInstance(LannovelApplication.context).sendBroadcast(intent);
    }
}
