/*
 * An assistant message drawn as a left bubble with action buttons, whose text arrives as
 * "message;sender". For example, "Hello;Support" gives the text "Hello" and the sender "Support".
 * A string with no sender part, such as "Hello" or "Hello;", names the sender "Help Desk".
 */
package com.lannovel.chat.Message;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;

public class ChatAssistantActionableLeftMessage extends ChatActionableMessage
{
    public ChatAssistantActionableLeftMessage(){
        super();
    }
    @Override
    public final MessageBackground createBackground()
    {
        return new LeftMessageBackground();
    }

    @Override
    public final String getMessageText(String text)
    {
        String ret = text;
        // String.split drops trailing empty parts, so ";" yields an empty array and the whole
        // string ";" is returned unchanged.
        String[] titleArray = text.split(";");
        if (titleArray != null && titleArray.length >= 1)
        {
            ret = titleArray[0];
        }
        return ret;
    }

    @Override
    public final View createView(FragmentActivity activity)
    {
        return LayoutInflater.from(activity).inflate(R.layout.lannovel_assistant_or_m2a_actionable_left_message_view, null);
    }

    @Override
    public final String getSenderName(String title)
    {
        String ret = null;
        // For ";" the array is empty and no branch matches, so the sender name is null.
        String[] titleArray = title.split(";");
        if (titleArray != null && titleArray.length > 1)
        {
            ret = titleArray[1];
        }
        else if (titleArray != null && titleArray.length == 1)
        {
            ret = "Help Desk";
        }

        return ret;
    }
}
