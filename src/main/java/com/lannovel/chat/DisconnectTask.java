package com.lannovel.chat;

import android.os.AsyncTask;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

/**
 * Closes the chat connection off the calling thread.
 */
public class DisconnectTask extends AsyncTask<Void, Void, Void>
{
    public final ChatManager manager;

    public DisconnectTask(ChatManager manager)
    {
        this.manager = manager;
    }

    @Override
    public Void doInBackground(Void... voids)
    {
        ChatUtils chatUtils = manager.chatUtils;
        XMPPTCPConnection connection = chatUtils == null ? null : chatUtils.connection;
        if (connection != null && connection.isConnected())
        {
            try
            {
                connection.disconnect();
            }
            catch (SmackException.NotConnectedException e)
            {
                e.printStackTrace();
            }
        }
        return null;
    }
}
