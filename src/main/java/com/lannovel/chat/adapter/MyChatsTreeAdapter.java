package com.lannovel.chat.adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorTreeAdapter;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.chat.ChatUtils;
import com.lannovel.database.DataProvider;

/**
 * My chats: the chat ads (groups, newest first) and under each the conversations about it. The
 * projections fix the column order that ChatUtils reads by index.
 */
public class MyChatsTreeAdapter extends CursorTreeAdapter
{
    /**
     * Chat ad columns: 0 _id, 1 ad_id, 2 image, 3 title, 4 price, 5 timestamp, 6 init (seeker),
     * 7 unused, 8 status, 9 category, 10 city, 11 type, 12 sold, 13 sub category, 14 reserve price.
     */
    public static final String[] AD_PROJECTION = new String[]{"_id", "ad_id", "image_url", "title", "price", "timestamp",
            "init", "timestamp", "adStatus", "categoryGid", "cityId", "adType", "is_sold", "subcat_id", "reservedPrice"};
    public static final String[] CHAT_AD_PROJECTION = new String[]{"_id", "ad_id", "title"};
    /**
     * Conversation columns in the order loadConversation reads them.
     */
    public static final String[] CONVERSATION_PROJECTION = new String[]{"_id", "remote_jid", "ad_id", "vcard", "last_message",
            "time_stamp", "is_online", "is_read", "last_seen", "status", "last_status", "offer_state", "is_seeker", "offer_id",
            "offer_price", "paymentLink", "notification_title", "initType", "unlockState"};
    public static final String[] PROJECTION = CONVERSATION_PROJECTION;

    public final LayoutInflater inflater;

    public MyChatsTreeAdapter(Cursor cursor, Context context)
    {
        super(cursor, context, true);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Cursor getChildrenCursor(Cursor groupCursor)
    {
        return inflater.getContext().getContentResolver().query(DataProvider.CONVERSATIONS_URI, CONVERSATION_PROJECTION,
                "ad_id=?", new String[]{groupCursor.getString(1)}, "time_stamp desc");
    }

    @Override
    public View newGroupView(Context context, Cursor cursor, boolean isExpanded, ViewGroup parent)
    {
        return inflater.inflate(R.layout.my_chats_ad_row, parent, false);
    }

    @Override
    public void bindGroupView(View view, Context context, Cursor cursor, boolean isExpanded)
    {
        String title = cursor.getString(3);
        ((TextView) view.findViewById(R.id.chat_ad_title)).setText(TextUtils.isEmpty(title)
                ? context.getString(R.string.chat_ad_number, cursor.getString(1)) : title);
        ((TextView) view.findViewById(R.id.chat_ad_price)).setText(cursor.getString(4));
    }

    @Override
    public View newChildView(Context context, Cursor cursor, boolean isLastChild, ViewGroup parent)
    {
        return inflater.inflate(R.layout.my_chats_conversation_row, parent, false);
    }

    /**
     * The buddy's name from the vCard when there is one, else the jid; the unread count when any.
     */
    @Override
    public void bindChildView(View view, Context context, Cursor cursor, boolean isLastChild)
    {
        String name = cursor.getString(1);
        if (!TextUtils.isEmpty(cursor.getString(3)))
        {
            ChatUtils.VCardModel vCard = ChatUtils.parseVCard(cursor.getString(3));
            if (vCard != null && !TextUtils.isEmpty(vCard.name))
            {
                name = vCard.name;
            }
        }
        ((TextView) view.findViewById(R.id.chat_name)).setText(name);
        ((TextView) view.findViewById(R.id.chat_last_message)).setText(cursor.getString(4));
        int unread = cursor.getInt(7);
        TextView unreadView = (TextView) view.findViewById(R.id.chat_unread_count);
        unreadView.setText(unread > 0 ? String.valueOf(unread) : "");
        unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }
}
