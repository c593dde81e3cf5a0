package com.lannovel.feeds;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.lannovel.R;

/**
 * The rows of the feeds list (alerts matching ads and replies): title, price, age, a star for
 * starred items and a reply marker for replies when the screen asks for it. Unread rows are bold.
 * The projection's order is read by index in FeedsActivity (0 id, 2 type, 3 item id, 6 starred).
 */
public class FeedsAdapter extends CursorAdapter {

    public static final String[] FEEDS_PROJECTION = {"_id", "title", "type", "item_id", "image_url",
            "price", "is_starred", "time_stamp", "is_read", "attributes"};

    /** Feed type of a reply to the user's ad. */
    public static final int TYPE_REPLY = 2;

    public boolean showReplyIndicator;

    public FeedsAdapter(Context context, Cursor cursor) {
        super(context, cursor, 0);
    }

    public void setShowReplyIndicator(boolean show) {
        showReplyIndicator = show;
        notifyDataSetChanged();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.row_feed, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView title = view.findViewById(R.id.feed_title);
        TextView price = view.findViewById(R.id.feed_price);
        TextView time = view.findViewById(R.id.feed_time);
        title.setText(cursor.getString(1));
        boolean unread = cursor.getInt(8) == 0;
        title.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);
        String priceText = cursor.getString(5);
        price.setVisibility(TextUtils.isEmpty(priceText) ? View.GONE : View.VISIBLE);
        price.setText(priceText);
        long timestamp = cursor.getLong(7);
        time.setText(timestamp > 0 ? DateUtils.getRelativeTimeSpanString(timestamp) : "");
        view.findViewById(R.id.feed_starred).setVisibility(cursor.getInt(6) == 1 ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.feed_reply).setVisibility(showReplyIndicator && cursor.getInt(2) == TYPE_REPLY ? View.VISIBLE : View.GONE);
    }
}
