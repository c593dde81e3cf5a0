package com.lannovel.chat.view;

/**
 * The chat button click under the name the profile screens use.
 */
public class ChatButtonClickListener extends SmallChatButtonClickListener
{
    public ChatButtonClickListener(SmallChatButton button)
    {
        super(button);
    }
}
