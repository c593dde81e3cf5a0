package com.lannovel.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose long-press menu knows which row it was opened on.
 */
public class ContextMenuRecyclerView extends RecyclerView
{
    public RecyclerContextMenuInfo contextMenuInfo;

    public ContextMenuRecyclerView(Context context)
    {
        super(context);
    }

    public ContextMenuRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo()
    {
        return contextMenuInfo;
    }

    @Override
    public boolean showContextMenuForChild(View originalView)
    {
        int position = getChildAdapterPosition(originalView);
        if (position >= 0)
        {
            contextMenuInfo = new RecyclerContextMenuInfo(position, getAdapter().getItemId(position));
            return super.showContextMenuForChild(originalView);
        }
        return false;
    }

    /** The row a long-press menu is for. */
    public static class RecyclerContextMenuInfo implements ContextMenu.ContextMenuInfo
    {
        public final int position;
        public final long id;

        public RecyclerContextMenuInfo(int position, long id)
        {
            this.position = position;
            this.id = id;
        }
    }
}
