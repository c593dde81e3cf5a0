/*
 * Opens the chat through ChatHelper with the intent's "chatInfoBundle" and reports itself done at
 * once; it ignores activity results.
 */
package com.lannovel.ui.flow;

import android.content.Intent;

import com.lannovel.chat.ChatHelper;

/**
 * Chat page router
 */
public class ChatPageRouter implements Router {
    @Override
    public final boolean route(MediatorActivity mediatorActivity, Intent intent) {
        ChatHelper.getInstance().openChat(mediatorActivity, intent.getBundleExtra("chatInfoBundle"));
        // finish activity
        return true;
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
