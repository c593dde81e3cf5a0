package com.lannovel.chat.Message;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;

/**
 * The bubble of the user's own messages; a message that could not be sent (status 4 or 7, the
 * ones offered for resending) says so under it.
 */
public class RightMessageBackground implements MessageBackground
{
    @Override
    public final int getBackgroundResource(int status)
    {
        return R.drawable.chat_messaging_bubble_right;
    }

    @Override
    public final String getBackgroundText(int status, FragmentActivity activity)
    {
        if (status == 4 || status == 7)
        {
            return activity.getString(R.string.chat_message_not_sent);
        }
        return null;
    }
}
