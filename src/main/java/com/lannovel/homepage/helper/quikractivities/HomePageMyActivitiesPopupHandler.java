package com.lannovel.homepage.helper.quikractivities;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import com.lannovel.R;
import com.lannovel.chat.activities.MyChatsActivity;
import com.lannovel.chat.view.ChatAndMyOfferCountView;
import com.lannovel.ui.myads.MyAdsActivity;

/**
 * The "my activities" popup of the chat menu item: it keeps the unread chat count that the count
 * view reports and, when shown, offers the chats (with that count) and the user's ads.
 */
public class HomePageMyActivitiesPopupHandler implements ChatAndMyOfferCountView.ChatAndMyOfferCountListener {
    public int unreadChats;

    @Override
    public void onChatCountChanged(int unreadCount) {
        unreadChats = unreadCount;
    }

    /** Shows the popup under anchor. */
    public void show(View anchor) {
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        String chats = anchor.getContext().getString(R.string.chat_page);
        popup.getMenu().add(0, 1, 0, unreadChats > 0 ? chats + " (" + unreadChats + ")" : chats);
        popup.getMenu().add(0, 2, 1, R.string.my_ads);
        popup.setOnMenuItemClickListener(item -> {
            Class<?> target = item.getItemId() == 1 ? MyChatsActivity.class : MyAdsActivity.class;
            Intent intent = new Intent(anchor.getContext(), target);
            intent.putExtra("from", "home_page");
            anchor.getContext().startActivity(intent);
            return true;
        });
        popup.show();
    }
}
