package com.lannovel.chat;

import java.util.TimerTask;

/**
 * Runs 45 s after a connect: brings a dropped connection back unless the manager is closed.
 */
public class KeepAliveTask extends TimerTask
{
    public final ChatManager manager;

    public KeepAliveTask(ChatManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void run()
    {
        if (!manager.closed && manager.chatUtils != null)
        {
            manager.ensureConnected();
        }
    }
}
