package com.lannovel.chat;

/**
 * Posted 30 s after the manager starts: a connection that is still not ready is tried again.
 */
public class AdViewHolder implements Runnable
{
    public final ChatManager manager;

    public AdViewHolder(ChatManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void run()
    {
        if (!manager.connected.get() && manager.chatUtils != null)
        {
            manager.ensureConnected();
        }
    }
}
