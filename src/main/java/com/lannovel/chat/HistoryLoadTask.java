package com.lannovel.chat;

/**
 * Loads the chat history of a jid on the manager's executor; the listeners of the owner key are
 * told when it is stored.
 */
public class HistoryLoadTask implements Runnable
{
    public final ChatManager manager;
    public final ChatApiManager.ExtraInfo extraInfo;
    public final String jid;
    public final boolean isLoadMore;

    public HistoryLoadTask(ChatManager manager, ChatApiManager.ExtraInfo extraInfo, String jid, boolean isLoadMore)
    {
        this.manager = manager;
        this.extraInfo = extraInfo;
        this.jid = jid;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void run()
    {
        ChatApiManager.loadChat(manager.context, jid, new HistoryCallback(manager, null, extraInfo), !isLoadMore);
    }
}
