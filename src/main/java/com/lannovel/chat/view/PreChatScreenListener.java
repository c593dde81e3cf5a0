package com.lannovel.chat.view;

/**
 * Runs before a chat button opens chat, e.g. a disclaimer for the ad's vertical. The chat opens
 * only when the completion is called.
 */
public interface PreChatScreenListener
{
    interface OnCompletion
    {
        void onComplete();
    }

    void showDialogIfNeeded(OnCompletion completion);
}
