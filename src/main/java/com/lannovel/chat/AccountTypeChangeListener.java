package com.lannovel.chat;

import com.lannovel.LannovelApplication;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;

/**
 * Follows the chat connection: a closed connection marks chat broken, a reconnect runs the
 * connected work again.
 */
public class AccountTypeChangeListener implements ConnectionListener
{
    public final ChatManager manager;

    public AccountTypeChangeListener(ChatManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void connected(XMPPConnection connection)
    {
    }

    @Override
    public void authenticated(XMPPConnection connection)
    {
        LannovelApplication.XMPP_STATUS = LannovelApplication.STATUS.CONNECTED;
    }

    @Override
    public void connectionClosed()
    {
        manager.connected.set(false);
    }

    @Override
    public void connectionClosedOnError(Exception e)
    {
        manager.connected.set(false);
        LannovelApplication.XMPP_STATUS = LannovelApplication.STATUS.BROKEN;
    }

    @Override
    public void reconnectingIn(int seconds)
    {
    }

    @Override
    public void reconnectionSuccessful()
    {
        LannovelApplication.XMPP_STATUS = LannovelApplication.STATUS.CONNECTED;
        manager.connected.set(true);
        manager.onConnected();
    }

    @Override
    public void reconnectionFailed(Exception e)
    {
        LannovelApplication.XMPP_STATUS = LannovelApplication.STATUS.BROKEN;
    }
}
