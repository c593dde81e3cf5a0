package com.lannovel.chat.Message;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.chat.ChatUtils;

import messages.MediaMessageViewHolder;

/**
 * A message bubble whose content depends on the media type its packet id names.
 */
public abstract class MediaChatMessage extends ChatMessage
{
    public abstract ChatUtils.MediaType getMediaType(String packetId);

    @Override
    public RecyclerMessageViewHolder createViewHolder(FragmentActivity activity)
    {
        return new MediaMessageViewHolder(this, createView(activity));
    }
}
