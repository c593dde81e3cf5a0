package com.lannovel.chat.adapter;

import android.content.Context;
import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.chat.Message.RecyclerMessageViewHolder;

/**
 * A RecyclerView adapter over a cursor: one row a position, each bound by the subclass to its
 * message holder. Whoever owns the cursor sets it and calls notifyDataSetChanged.
 */
public abstract class RecyclerCursorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public Cursor cursor;
    /** the column that holds each row's id */
    public int rowIdColumn;
    public Context context;

    public abstract void bindCursor(RecyclerMessageViewHolder holder, Cursor cursor);

    @Override
    public int getItemCount()
    {
        return cursor != null && !cursor.isClosed() ? cursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position)
    {
        if (cursor != null && !cursor.isClosed() && cursor.moveToPosition(position))
        {
            return cursor.getLong(rowIdColumn);
        }
        return RecyclerView.NO_ID;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (cursor != null && !cursor.isClosed() && cursor.moveToPosition(position))
        {
            bindCursor((RecyclerMessageViewHolder) holder, cursor);
        }
    }
}
