/*
 * Listens for taps on the "more" icon and asks ChatActions to show its confirmation dialog; other
 * view ids are ignored. actions is held as Object and cast back to ChatActions at click time.
 */
package com.lannovel.chat.helper;

import android.view.View;

import com.lannovel.R;
import com.lannovel.chat.ChatSession;
import com.lannovel.chat.chathead.ChatDeleteListener;

public class ChatsDbHelper implements View.OnClickListener, ChatDeleteListener{

    public final Object actions;

    public ChatsDbHelper(ChatSession session, ChatActions actions) {
        this.actions = actions;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_more:
                ((ChatActions)actions).showConfirmationDialog();
                break;
        }
    }
}
