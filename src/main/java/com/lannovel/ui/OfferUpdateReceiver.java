package com.lannovel.ui;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.database.DataProvider;
import com.lannovel.ui.assured.AssuredHelper;
import com.lannovel.ui.widget.LannovelImageView;

/**
 * The rows of the pulled notifications (PullNotificationFragment): icon, title, description and
 * age; an unread row's title is bold. A click marks the row read and opens its deep link.
 */
public class OfferUpdateReceiver extends RecyclerView.Adapter<OfferUpdateReceiver.NotificationViewHolder>
{
    public final PullNotificationFragment fragment;
    public Cursor cursor;

    public OfferUpdateReceiver(PullNotificationFragment fragment, Cursor cursor)
    {
        this.fragment = fragment;
        this.cursor = cursor;
    }

    /** Shows the rows of another cursor (the table changed). */
    public void swapCursor(Cursor cursor)
    {
        this.cursor = cursor;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new NotificationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pull_notification_item, parent, false));
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position)
    {
        if (!cursor.moveToPosition(position))
        {
            return;
        }
        final long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        final String deepLink = cursor.getString(cursor.getColumnIndexOrThrow("deep_link"));
        boolean read = cursor.getInt(cursor.getColumnIndexOrThrow("read")) != 0;
        long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));

        holder.title.setText(cursor.getString(cursor.getColumnIndexOrThrow("title")));
        holder.title.setTypeface(null, read ? Typeface.NORMAL : Typeface.BOLD);
        holder.description.setText(cursor.getString(cursor.getColumnIndexOrThrow("description")));
        holder.time.setText(timestamp > 0 ? DateUtils.getRelativeTimeSpanString(timestamp) : "");
        String icon = cursor.getString(cursor.getColumnIndexOrThrow("icon"));
        holder.icon.setVisibility(TextUtils.isEmpty(icon) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(icon))
        {
            holder.icon.loadImage(icon);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ContentValues values = new ContentValues();
                values.put("read", 1);
                fragment.queryHandler.startUpdate(2, null, DataProvider.NOTIFICATION_URI, values, "_id=?", new String[]{String.valueOf(id)});
                AssuredHelper.openDeeplink(view.getContext(), deepLink);
            }
        });
    }

    public static class NotificationViewHolder extends RecyclerView.ViewHolder
    {
        public final LannovelImageView icon;
        public final TextView title;
        public final TextView description;
        public final TextView time;

        public NotificationViewHolder(View itemView)
        {
            super(itemView);
            icon = itemView.findViewById(R.id.pull_notification_icon);
            title = itemView.findViewById(R.id.pull_notification_title);
            description = itemView.findViewById(R.id.pull_notification_description);
            time = itemView.findViewById(R.id.pull_notification_time);
        }
    }
}
