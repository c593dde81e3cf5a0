package com.lannovel.chat.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lannovel.chat.activities.ChatActivity;
import com.lannovel.ui.flow.MediatorIntentWrapper;

/**
 * The click of a chat button: the caller's callback runs first, then the vertical's pre-chat
 * dialog if any, then chat opens through the mediator (which asks for login where the category
 * needs it) with the button's chat info bundle. A button without a bundle does nothing.
 */
public class SmallChatButtonClickListener implements View.OnClickListener
{
    public final SmallChatButton button;

    public SmallChatButtonClickListener(SmallChatButton button)
    {
        this.button = button;
    }

    @Override
    public void onClick(View view)
    {
        openChat(view, button.chatBundle, button.chatCallback, button.chatDelegate);
    }

    public static void openChat(final View view, final Bundle chatBundle, View.OnClickListener callback, PreChatScreenListener delegate)
    {
        if (chatBundle == null)
        {
            return;
        }
        if (callback != null)
        {
            callback.onClick(view);
        }
        PreChatScreenListener.OnCompletion open = new PreChatScreenListener.OnCompletion()
        {
            @Override
            public void onComplete()
            {
                startChat(view.getContext(), chatBundle);
            }
        };
        if (delegate != null)
        {
            delegate.showDialogIfNeeded(open);
        }
        else
        {
            open.onComplete();
        }
    }

    public static void startChat(Context context, Bundle chatBundle)
    {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chatInfoBundle", chatBundle);
        MediatorIntentWrapper.redirectToMediator(intent);
        if (!(context instanceof Activity))
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
