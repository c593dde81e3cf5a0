/*
 * An assistant media message drawn as a left bubble, which reads the same "message;sender" text as
 * the actionable variant. Its media type comes from the packet id through
 * ChatUtils.getSubMediaType.
 */
package com.lannovel.chat.Message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.chat.ChatUtils;

public class ChatAssistantLeftMessage extends MediaChatMessage {
    @Override
    public final MessageBackground createBackground() {
        return new LeftMessageBackground();
    }

    @Override
    public final String getMessageText(String title) {
        // Both branches take the first part; only an empty split result, as for ";", keeps the
        // whole title.
        String ret = title;
        String[] titleArray = title.split(";");
        if (titleArray != null && titleArray.length > 1) {
            ret = titleArray[0];
        } else if (titleArray != null && titleArray.length == 1) {
            ret = titleArray[0];
        }

        return ret;
    }

    @Override
    public final View createView(FragmentActivity activity) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout's root parameters are left for the list to apply.
        return inflater.inflate(R.layout.lannovel_assistant_left_message_view, null);
    }

    @Override
    public final String getSenderName(String title) {
        String ret = null;
        // "Hi;Support" gives "Support"; "Hi" or "Hi;" gives "Help Desk"; ";" gives null.
        String[] titleArray = title.split(";");
        if (titleArray != null && titleArray.length > 1) {
            ret = titleArray[1];
        } else if (titleArray != null && titleArray.length == 1) {
            ret = "Help Desk";
        }
        return ret;
    }

    @Override
    public final ChatUtils.MediaType getMediaType(String packetId) {
        return ChatUtils.getSubMediaType(packetId);
    }
}
