package com.lannovel.chat.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;

/**
 * The small chat button of list rows: a label (buttonTextView) and the chat info bundle that a
 * click opens chat with.
 */
public class SmallChatButton extends LinearLayout
{
    public final TextView buttonTextView;
    public Bundle chatBundle;
    public OnClickListener chatCallback;
    public PreChatScreenListener chatDelegate;

    public SmallChatButton(Context context)
    {
        this(context, null);
    }

    public SmallChatButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        buttonTextView = new TextView(context);
        buttonTextView.setText(R.string.chat);
        buttonTextView.setGravity(Gravity.CENTER);
        addView(buttonTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setButtonText(String text)
    {
        buttonTextView.setText(text);
    }

    /**
     * A click then runs the callback and opens chat with the bundle.
     */
    public void setChatInfoBundle(Bundle bundle, OnClickListener callback)
    {
        chatBundle = bundle;
        chatCallback = callback;
        setOnClickListener(new SmallChatButtonClickListener(this));
    }
}
