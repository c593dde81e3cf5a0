package com.lannovel.chat.Message;

import androidx.fragment.app.FragmentActivity;

/**
 * Maps a message status to a bubble drawable resource and an optional text shown with it.
 */
public interface MessageBackground
{
    int getBackgroundResource(int status);
    String getBackgroundText(int status, FragmentActivity activity);
}
