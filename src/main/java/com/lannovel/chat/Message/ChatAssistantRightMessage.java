/*
 * An assistant media message drawn as a right bubble. It shows its text unchanged, names no sender
 * and takes its media type from the packet id.
 */
package com.lannovel.chat.Message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.chat.ChatUtils;

public class ChatAssistantRightMessage extends MediaChatMessage {
    @Override
    public final MessageBackground createBackground() {
        return new RightMessageBackground();
    }

    @Override
    public final String getMessageText(String title) {
        return title;
    }

    @Override
    public final View createView(FragmentActivity activity) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.lannovel_assistant_right_message_view, null);
    }

    @Override
    public final String getSenderName(String title) {
        return null;
    }

    @Override
    public final ChatUtils.MediaType getMediaType(String packetId) {
        return ChatUtils.getSubMediaType(packetId);
    }
}
