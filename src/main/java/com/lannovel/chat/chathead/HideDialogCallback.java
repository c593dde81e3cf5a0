package com.lannovel.chat.chathead;

/**
 * Told when the chat screen's progress dialog is cancelled (Back or a touch outside).
 */
public interface HideDialogCallback
{
    void onDialogHidden();
}
