/*
 * Shows a list of WidgetTitleItem titles in a RecyclerView and forwards taps to a listener set
 * from outside. items, listener and context are public fields assigned by the caller; a null items
 * list shows no rows. onCreateViewHolder finds the title TextView and stores it on the holder.
 * onBindViewHolder fills it and tags the row with its position. onClick rebuilds the item from
 * that tag and delivers it to listener on a new View with the widget_title_2_click id.
 */
package com.lannovel.android.selravo.ul.ui.components.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.android.selravo.ul.ui.components.contract.WidgetTitleItem;

import java.util.List;

public class TitleVerticalListAdapter extends RecyclerView.Adapter<TitleVerticalListAdapter.ViewHolder> implements View.OnClickListener
{
    public        List<WidgetTitleItem> items;
    public        View.OnClickListener  listener;
    public        Context               context;

    @Override
    public int getItemCount()
    {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        WidgetTitleItem item = items.get(position);
        String title = item.getTitle();

        TextView titleText = holder.titleView;
        titleText.setText(title);

        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v)
    {
        // Without a listener, taps do nothing; the new view lets the listener recognise this
        // adapter by its id and read the tapped item from its tag.
        if (listener != null)
        {
            View view = new View(context);
            view.setId(R.id.widget_title_2_click);
            int pos = (int) v.getTag();
            WidgetTitleItem item = items.get(pos);
            view.setTag(item);
            listener.onClick(view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_widget_title_rv, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // The holder's constructor leaves titleView unset, so it is filled here right after the
        // holder is created.
        viewHolder.titleView = view.findViewById(R.id.item_title);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView titleView;

        public ViewHolder(View itemView)
        {
            super(itemView);
        }
    }
}
