package com.lannovel.chat.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.chat.ChatNotificationUtils;
import com.lannovel.chat.ChatUtils;
import com.lannovel.chat.adapter.MyChatsTreeAdapter;
import com.lannovel.database.DataProvider;

/**
 * My chats: the conversations of the chat store grouped by ad, newest first; a conversation
 * opens the chat screen. With no chats it shows its empty state, and it says when chat is not
 * connected.
 */
public class MyChatsActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        ExpandableListView.OnChildClickListener, ChatBaseFragment.ChatBaseFragmentListener
{
    /**
     * True while the screen is in front.
     */
    public static boolean isActive;

    public ExpandableListView chatList;
    public TextView statusView;
    public MyChatsTreeAdapter adapter;
    public int assistantUnreadCount;

    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            LoaderManager.getInstance(MyChatsActivity.this).restartLoader(0, null, MyChatsActivity.this);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_chats);
        chatList = (ExpandableListView) findViewById(R.id.my_chats_list);
        statusView = (TextView) findViewById(R.id.my_chats_status);
        chatList.setEmptyView(findViewById(R.id.my_chats_empty));
        adapter = new MyChatsTreeAdapter(null, this);
        chatList.setAdapter(adapter);
        chatList.setOnChildClickListener(this);
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        isActive = true;
        ChatNotificationUtils.reset(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter(ChatActivity.ACTION_REFRESH));
        if (LannovelApplication.XMPP_STATUS == LannovelApplication.STATUS.CONNECTED)
        {
            statusView.setVisibility(View.GONE);
        }
        else
        {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(LannovelApplication.XMPP_STATUS == LannovelApplication.STATUS.DISABLED
                    ? R.string.chat_disabled : R.string.chat_not_connected);
        }
    }

    @Override
    public void onPause()
    {
        isActive = false;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        super.onPause();
    }

    /**
     * The unread count of the assistant's conversation, shown in the title.
     */
    public final void updateUnreadMessagesForAssistantTab(int unreadCount)
    {
        assistantUnreadCount = unreadCount;
        setTitle(unreadCount > 0 ? getString(R.string.my_chats_title_unread, unreadCount) : getString(R.string.my_chats_title));
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
    {
        Cursor conversation = adapter.getChild(groupPosition, childPosition);
        String jid = conversation.getString(1);
        String adId = conversation.getString(2);
        Bundle extras = new Bundle();
        extras.putString("from", "mcr");
        startActivity(ChatUtils.createChatIntent(this, jid, adId, conversation.getLong(0), extras));
        return true;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        return new CursorLoader(this, DataProvider.ADS_URI, MyChatsTreeAdapter.AD_PROJECTION,
                "ad_id IN (SELECT ad_id FROM chats)", null, "timestamp desc");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
    {
        adapter.changeCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {
        adapter.changeCursor(null);
    }
}
