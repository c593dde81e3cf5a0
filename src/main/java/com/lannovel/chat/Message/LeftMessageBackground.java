package com.lannovel.chat.Message;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;

/**
 * Gives every status the same left bubble drawable and no background text.
 */
public class LeftMessageBackground implements MessageBackground
{
    @Override
    public final int getBackgroundResource(int status)
    {
        return R.drawable.chat_messaging_bubble_left;
    }

    @Override
    public final String getBackgroundText(int status, FragmentActivity activity)
    {
        return null;
    }
}
