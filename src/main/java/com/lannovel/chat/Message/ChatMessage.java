/*
 * The contract that each chat message subclass fills in: a bubble background, an item view, and
 * text and sender name taken from one string, which the subclasses shown parse as
 * "message;sender".
 */
package com.lannovel.chat.Message;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public abstract class ChatMessage implements ChatMessageInterface
{
    public abstract MessageBackground createBackground();
    public abstract View createView(FragmentActivity activity);

    public abstract String getMessageText(String packetId);
    public abstract String getSenderName(String packetId);
}
