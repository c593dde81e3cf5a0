package com.lannovel.chat;

import android.content.Context;
import android.text.TextUtils;

import com.lannovel.old.models.KeyValue;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * The state of the chat notification: the unread lines that pushes stored ("chatmsgs", joined by
 * "*") and which screen a tap opens.
 */
public class ChatNotificationUtils
{
    public enum CHAT_NOTIFICATION_STATUS
    {
        OPEN_CHAT, OPEN_MCR, OPEN_CHAT_ASSISTANT
    }

    public static String[] getUnreadMessages(Context context)
    {
        String inbox = KeyValue.getString(context, "chatmsgs", "");
        ArrayList<String> lines = new ArrayList<>();
        for (String line : inbox.split(Pattern.quote("*")))
        {
            if (!TextUtils.isEmpty(line))
            {
                lines.add(line);
            }
        }
        return lines.toArray(new String[0]);
    }

    /**
     * Unread messages of one conversation open it; of several ("chat_notif_conv" is "0"), the chat
     * list; messages of the chat assistant ("chat_notif_conv" is the assistant's) open the
     * assistant tab.
     */
    public static CHAT_NOTIFICATION_STATUS getNotificationStatus(Context context)
    {
        String conversation = KeyValue.getString(context, "chat_notif_conv", "");
        if ("0".equals(conversation))
        {
            return CHAT_NOTIFICATION_STATUS.OPEN_MCR;
        }
        if ("assistant".equals(conversation))
        {
            return CHAT_NOTIFICATION_STATUS.OPEN_CHAT_ASSISTANT;
        }
        return CHAT_NOTIFICATION_STATUS.OPEN_CHAT;
    }

    /**
     * The user has seen the chats: the stored lines and counts start again.
     */
    public static void reset(Context context)
    {
        KeyValue.insertKeyValue(context, "chatmsgs", "");
        KeyValue.insertKeyValue(context, "chat_unread_count", "0");
        KeyValue.insertKeyValue(context, "chat_notif_conv", "");
    }
}
