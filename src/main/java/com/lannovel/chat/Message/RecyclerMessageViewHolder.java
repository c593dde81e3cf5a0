package com.lannovel.chat.Message;

import android.database.Cursor;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder for chat list rows; each subclass fills its item view from the cursor's current row
 * in bind.
 */
public abstract class RecyclerMessageViewHolder extends RecyclerView.ViewHolder
{
    public RecyclerMessageViewHolder(View itemView)
    {
        super(itemView);
    }

    abstract public void bind(Cursor cursor, FragmentActivity activity);
}
