package com.lannovel.fcm;

import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.lannovel.LannovelApplication;
import com.lannovel.chat.ChatNotificationUtils;
import com.lannovel.chat.ChatUtils;

/**
 * Chat pushes: shown once ChatPreNotificationTaskManager stored the message in a conversation that
 * is not open on screen. The title is notifBarLine1; the text names the media of an image, video
 * or audio message, else notifBarLine2. Several unread messages are listed in inbox style.
 */
public class ChatNotificationDisplayManager extends BaseNotificationDisplayManager
{
    @Override
    public final boolean shouldShow()
    {
        Object convId = notificationContext.attachments.get("conversation_id");
        if (Boolean.FALSE != notificationContext.attachments.get("is_chat_blocked") || !(convId instanceof Long)
                || (Long) convId <= 0)
        {
            return false;
        }
        long openConversation = LannovelApplication.activeConversationId;
        return openConversation == -1 || openConversation != (Long) convId;
    }

    @Override
    public final String getTitle()
    {
        return notificationContext.data.get("notifBarLine1");
    }

    @Override
    public final String getText()
    {
        String packetId = notificationContext.data.get("packetId");
        ChatUtils.MediaType mediaType = ChatUtils.getMediaType(packetId);
        if (mediaType == ChatUtils.MediaType.IMAGE)
        {
            return "You have received an Image";
        }
        if (mediaType == ChatUtils.MediaType.VIDEO)
        {
            return "You have received a Video";
        }
        if (mediaType == ChatUtils.MediaType.VOICE)
        {
            return "You have received an audio message";
        }
        String text = notificationContext.data.get("notifBarLine2");
        return TextUtils.isEmpty(text) ? notificationContext.data.get("tlt") : text;
    }

    @Override
    public final NotificationCompat.Builder buildNotification()
    {
        NotificationCompat.Builder builder = super.buildNotification();
        String[] messages = ChatNotificationUtils.getUnreadMessages(LannovelApplication.context);
        if (messages.length > 1)
        {
            // At most four lines; the rest are summarised.
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            inboxStyle.setBigContentTitle(getTitle());
            for (int i = 0; i < 4 && i < messages.length; i++)
            {
                inboxStyle.addLine(messages[i]);
            }
            if (messages.length > 4)
            {
                int more = messages.length - 4;
                inboxStyle.setSummaryText(more + (more > 1 ? " more messages" : " more message"));
            }
            builder.setStyle(inboxStyle);
        }
        Object count = notificationContext.attachments.get("count");
        if (count instanceof Integer)
        {
            builder.setNumber((Integer) count);
        }
        return builder;
    }
}
