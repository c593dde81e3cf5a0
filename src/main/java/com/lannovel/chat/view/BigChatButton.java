package com.lannovel.chat.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The chat call to action of ad screens: a button holding the chat info bundle that a click opens
 * chat with, the caller's click callback and the vertical's pre-chat dialog.
 */
public class BigChatButton extends AppCompatButton implements View.OnClickListener
{
    public Bundle chatBundle;
    public OnClickListener chatCallback;
    public PreChatScreenListener chatDelegate;

    public BigChatButton(Context context)
    {
        super(context);
    }

    public BigChatButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setup(Bundle bundle, OnClickListener callback, PreChatScreenListener delegate)
    {
        chatBundle = bundle;
        chatCallback = callback;
        chatDelegate = delegate;
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        SmallChatButtonClickListener.openChat(view, chatBundle, chatCallback, chatDelegate);
    }
}
