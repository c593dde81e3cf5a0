package com.lannovel.chat;

import com.google.gson.reflect.TypeToken;
import com.lannovel.models.chat.ChatPresence;

import java.util.List;

/**
 * Captures List<ChatPresence>, the answer of the jid status request.
 */
class ChatApiManager$1 extends TypeToken<List<ChatPresence>>
{
    public ChatApiManager$1()
    {
    }
}
