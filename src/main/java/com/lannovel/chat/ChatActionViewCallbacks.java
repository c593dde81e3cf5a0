package com.lannovel.chat;

import android.widget.EditText;

/**
 * The chat screen as the sections of its bottom bar see it: the message box, and sending what the
 * user wrote or picked.
 */
public interface ChatActionViewCallbacks
{
    EditText getMessageInput();

    void sendChatMessage(String body, ChatUtils.MediaType mediaType);
}
