package com.lannovel.chat.view;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.chat.ChatActionViewCallbacks;

/**
 * One part of the chat screen's bottom bar (a button beside the message box): its view, and what a
 * tap on it does.
 */
public abstract class ChatActionableSection
{
    public final FragmentActivity activity;
    public final ChatActionViewCallbacks callbacks;
    public View view;

    public ChatActionableSection(FragmentActivity activity, ChatActionViewCallbacks callbacks)
    {
        this.activity = activity;
        this.callbacks = callbacks;
    }

    public abstract View createView();

    public abstract void onSectionClicked();

    public final View getView()
    {
        if (view == null)
        {
            view = createView();
        }
        return view;
    }
}
