package com.lannovel.chat.chathead.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lannovel.ui.widget.LannovelImageView;

/**
 * The floating window of a chat head conversation: the service's context and inflater, the
 * window's root (floatingView) and the conversation inside it (rootView), the ad's picture, the
 * progress dialog with its text, and the intent that opened the conversation.
 */
public class ChatHeadSession
{
    public final Context context;
    public final LayoutInflater inflater;
    public Intent intent;
    public View floatingView;
    public View rootView;
    public LannovelImageView adImage;
    public Dialog progressDialog;
    public TextView progressText;

    public ChatHeadSession(Context context)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
}
