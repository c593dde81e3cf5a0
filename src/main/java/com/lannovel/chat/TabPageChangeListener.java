package com.lannovel.chat;

import com.lannovel.old.models.KeyValue;

/**
 * Runs once the chat account of a logged-out user is registered: the flag is stored and the
 * connection is made again with that account.
 */
public class TabPageChangeListener implements Runnable
{
    public final ChatManager manager;

    public TabPageChangeListener(ChatManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void run()
    {
        KeyValue.insertKeyValue(manager.context, "chat_registered", "1");
        manager.connect();
    }
}
