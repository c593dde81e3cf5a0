package com.lannovel.fcm;

import android.content.Intent;
import android.os.Bundle;

import com.lannovel.LannovelApplication;
import com.lannovel.chat.ChatUtils;
import com.lannovel.chat.activities.MyChatsActivity;

/**
 * A chat push opens the conversation that ChatPreNotificationTaskManager stored, from the extras
 * it attached; with "showMyChatsFlag" 1 it opens the chat list instead.
 */
public class ChatPendingIntentCreator extends BasePendingIntentCreator
{
    @Override
    public final Intent createIntent()
    {
        Bundle chatExtras = (Bundle) context.attachments.get("chat_intent_extras");
        if (chatExtras == null)
        {
            return super.createIntent();
        }
        Intent intent;
        if (chatExtras.getInt("showMyChatsFlag", 2) == 1)
        {
            intent = new Intent(LannovelApplication.context, MyChatsActivity.class);
            intent.putExtra("extras", chatExtras);
        }
        else
        {
            intent = ChatUtils.createChatIntent(LannovelApplication.context, chatExtras.getString("jid"),
                    chatExtras.getString("adid"), chatExtras.getLong("convId", -1), chatExtras);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.actionManager.configureIntent(intent);
        intent.putExtra("fromNotification", true);
        intent.putExtra("app_source", "chat");
        intent.putExtra("pid", context.data.get("pid"));
        intent.putExtra("upid", context.data.get("upid"));
        return intent;
    }
}
