/*
 * Declares chat screen callbacks: text changes, taps on contact, location, document and audio
 * items, retry, scrolling to the bottom, typing start and stop, sent and loaded events, and a
 * getter for the chat id.
 */
package com.lannovel.utils;

import android.view.View;

public interface OpenChatAdapterInterface {
    void onTextChanged2(String str);

    void onContactClicked(View view);

    void onDisplayLocationClicked(View view);

    void onOpenDocClicked(View view);

    void onPlayAudioClicked(View view);

    void onRetry();

    void onScrollToBottom();

    void onTypingStarted();

    void onTypingStopped();

    String getChatId();

    void onMessageSent();

    void onChatLoaded();

}
