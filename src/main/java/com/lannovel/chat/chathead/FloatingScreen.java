package com.lannovel.chat.chathead;

import android.content.Intent;

/**
 * A screen shown in the chat head service's floating window: the service hands it each start
 * intent, and it hides (onExit, onScreenHidden) or is torn down (cleanup) when the window goes.
 */
public interface FloatingScreen
{
    void handleIntent(Intent intent);

    void onExit();

    void onScreenHidden();

    void hideKeyboard();

    void cleanup();
}
