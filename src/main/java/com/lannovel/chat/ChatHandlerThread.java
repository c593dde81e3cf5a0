package com.lannovel.chat;

import android.os.HandlerThread;

/**
 * The background thread of the chat manager's handler.
 */
public class ChatHandlerThread extends HandlerThread
{
    public ChatHandlerThread(String name)
    {
        super(name);
    }
}
