/*
 * Shows the title of each WidgetTitleItem as a row in a RecyclerView. Every row uses this adapter
 * as its click listener and carries its item as its tag, and clicks are forwarded to
 * onItemClickListener so the receiver can read the item with getTag. The list is fixed at
 * construction, and a null list gives zero rows.
 */
package com.lannovel.selravo.component.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.selravo.component.contract.WidgetTitleItem;

import java.util.List;

import views.ViewInflater;

public class TitleVerticalListAdapter extends RecyclerView.Adapter<TitleVerticalListAdapter.ViewHolder> implements View.OnClickListener {


    public final List<WidgetTitleItem> items;
    /**
     * This field may stay null and is read only when a click happens.
     */
    public View.OnClickListener onItemClickListener;

    public TitleVerticalListAdapter(List<WidgetTitleItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int i) {

        holder.title.setText(items.get(i).getTitle());
        // The tag is rewritten on each bind, so a recycled row always reports the item at its
        // current position.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(items.get(i));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = ViewInflater.inflate(viewGroup, R.layout.banner_item, viewGroup, false);
        ViewHolder h = new ViewHolder(view);
        h.title = (TextView) view.findViewById(R.id.title);
        return h;
    }

    @Override
    public void onClick(View v) {
        // While no listener is set, clicks are dropped.
        if (onItemClickListener != null) {
            onItemClickListener.onClick(v);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
