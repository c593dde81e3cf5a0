package com.lannovel.chat;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

import org.json.JSONException;

/**
 * The answer of a chat history request: its conversations and messages go to the chat store, and
 * the caller is told whether that worked.
 */
public class HistoryCallback implements Callback<String>
{
    public final ChatManager manager;
    public final ChatApiManager.ChatApiCallback callback;
    public final ChatApiManager.ExtraInfo extraInfo;

    public HistoryCallback(ChatManager manager, ChatApiManager.ChatApiCallback callback)
    {
        this(manager, callback, null);
    }

    public HistoryCallback(ChatManager manager, ChatApiManager.ChatApiCallback callback, ChatApiManager.ExtraInfo extraInfo)
    {
        this.manager = manager;
        this.callback = callback;
        this.extraInfo = extraInfo;
    }

    @Override
    public void onSuccess(Response<String> response)
    {
        boolean stored;
        try
        {
            ChatApiManager.storeHistory(manager.context, manager.getOwnerJid(), response.getBody());
            stored = true;
        }
        catch (JSONException | RuntimeException e)
        {
            stored = false;
        }
        if (extraInfo != null)
        {
            if (stored)
            {
                ChatManager.notifyHistoryLoaded(manager, extraInfo);
            }
            else
            {
                ChatManager.paginator.notifyListeners(extraInfo.timestamp, ChatManager.Paginator.PaginationListener.Status.Failure, 0);
            }
        }
        if (callback != null)
        {
            callback.onResult(stored);
        }
    }

    @Override
    public void onError(NetworkException exception)
    {
        if (extraInfo != null)
        {
            ChatManager.paginator.notifyListeners(extraInfo.timestamp, ChatManager.Paginator.PaginationListener.Status.Failure, 0);
        }
        if (callback != null)
        {
            callback.onResult(false);
        }
    }
}
