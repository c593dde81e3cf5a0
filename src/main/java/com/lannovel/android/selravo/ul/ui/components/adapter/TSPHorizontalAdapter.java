/*
 * Binds a list of WidgetTitleSubItem entries into title, subtitle and image rows for a
 * RecyclerView and relays row taps to the hosting activity. The context, activity and items fields
 * are assigned from outside; when items is null the list shows nothing. Each bound row stores its
 * position as a tag. onClick turns that position back into the item, wraps it in a new View
 * carrying the widget_tsp_item_click id, and passes that view to the activity's onClick, so the
 * activity can tell this source apart by id.
 */
package com.lannovel.android.selravo.ul.ui.components.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.android.selravo.base.ui.BaseActivity;
import com.lannovel.android.selravo.base.widgets.LannovelImageView;
import com.lannovel.android.selravo.ul.ui.components.contract.WidgetTitleSubItem;

import java.util.List;

public class TSPHorizontalAdapter extends RecyclerView.Adapter<TSPHorizontalAdapter.ViewHolder> implements View.OnClickListener
{
    public Context context;
    public BaseActivity activity;
    public List<WidgetTitleSubItem> items;

    @Override
    public int getItemCount()
    {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        WidgetTitleSubItem item = items.get(position);
        holder.bindData(item);

        // One listener instance serves every row; the position tag set next is what tells the rows
        // apart when it fires.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v)
    {
        // The activity is cast to View.OnClickListener, so it must implement that interface; when
        // activity is null, taps are ignored.
        if (activity != null)
        {
            View view = new View(context);
            view.setId(R.id.widget_tsp_item_click);
            int position = (int) v.getTag();
            view.setTag(items.get(position));
            ((View.OnClickListener) activity).onClick(view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_widget_title_sub_header_rv, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView        titleView;
        public TextView        subTitleView;
        public LannovelImageView  imageView;
        public static final int viewType = 0;

        public ViewHolder(View itemView)
        {
            super(itemView);
            titleView = itemView.findViewById(R.id.widget_title_sub_item_title);
            subTitleView = itemView.findViewById(R.id.widget_title_sub_item_subtitle);
            imageView = itemView.findViewById(R.id.widget_title_sub_item_image);
        }

        private void bindData(WidgetTitleSubItem item)
        {
            String title = item.getTitle();
            titleView.setText(title);
            subTitleView.setText(item.getSubTitle());
            // Visibility is set on both branches because holders are recycled: a row made
            // INVISIBLE by an earlier bind must be made visible again. INVISIBLE keeps the image's
            // space, so rows without an image keep the same layout.
            if (!TextUtils.isEmpty(item.getImageUrl()))
            {
                imageView.defaultResId = R.drawable.default_thumbnail;
                imageView.setVisibility(View.VISIBLE);
                imageView.loadImage(item.getImageUrl(), null);
            }
            else
            {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
