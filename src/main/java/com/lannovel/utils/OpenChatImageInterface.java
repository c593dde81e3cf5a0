package com.lannovel.utils;

/** Told to show a chat picture full screen (file: its path or URL). */
public interface OpenChatImageInterface {
    void onShowChatImage(String file);
}
