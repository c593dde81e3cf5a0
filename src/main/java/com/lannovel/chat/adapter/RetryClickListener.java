package com.lannovel.chat.adapter;

import android.view.View;

import com.lannovel.chat.activities.ChatGenieModal;

/**
 * The retry link of a genie row: its action ("retry") goes to the genie again.
 */
public class RetryClickListener implements View.OnClickListener {

    public final ChatBotAdapter adapter;
    public final int position;

    public RetryClickListener(ChatBotAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ChatGenieModal.Thread thread = adapter.threads.get(position);
        if (!thread.h && thread.actions != null && !thread.actions.isEmpty()) {
            adapter.answer(position, thread.actions.get(0));
        }
    }
}
