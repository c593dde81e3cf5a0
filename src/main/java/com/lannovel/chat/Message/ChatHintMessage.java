/*
 * A non-message list item. createViewHolder inflates the hint layout, keeps it in hintView and
 * wraps it in a HintMessageViewHolder.
 */
package com.lannovel.chat.Message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;

import messages.HintMessageViewHolder;

public class ChatHintMessage implements ChatMessageInterface
{
    public View hintView;
    /** set (to null) by the adapter that makes the hint; nothing reads it */
    public View.OnClickListener listener;

    @Override
    public final RecyclerMessageViewHolder createViewHolder(FragmentActivity activity)
    {
        // Inflated with no parent; the view is kept on the message so the holder and later code
        // share it.
        hintView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.chat_hint_layout, null);
        return new HintMessageViewHolder(this, hintView);
    }
}
