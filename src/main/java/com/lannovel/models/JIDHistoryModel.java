/*
 * Saves a parsed chat history (the inherited adList of ads, each holding conversations) into the
 * app's content provider, then tells open screens to refresh. processData first reads every stored
 * ad's ad_id and timestamp into a map. It then skips ads older than what is stored and writes the
 * rest through ChatUtils helpers. oldProcessData builds ContentValues and writes the chat_ads,
 * chats and messages rows itself, for every ad. Both methods set HomeDrawerActivity.isChatPresent
 * from whether adList is empty, and fire the static HomePageActivity and ChatActivity callbacks
 * only after all writes, so listeners read the new rows.
 */
package com.lannovel.models;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.lannovel.LannovelApplication;
import com.lannovel.database.DataProvider;
import com.lannovel.old.HomeDrawerActivity;
import com.lannovel.old.HomePageActivity;
import com.lannovel.old.models.KeyValue;
import com.lannovel.ui.ChatActivity;
import com.lannovel.utils.ChatUtils;

import java.util.HashMap;

public class JIDHistoryModel extends ChatHistoryResponseModel {

    /**
     * Context for the ChatUtils and KeyValue calls; the resolver is taken from it once, in the
     * constructor, and reused by every query.
     */
    Context mContext;
    ContentResolver mResolver;

    public JIDHistoryModel(Context context, ChatUtils.JID myjid) {
        super(myjid);

        mContext = context;
        mResolver = context.getContentResolver();
    }

    @Override
    public void processData() {
        // Maps each stored ad_id, read as a string, to its stored timestamp, so lookups below must
        // turn the numeric adId into a string with Long.toString.
        HashMap<String, Long> cache = new HashMap<String, Long>();

        Cursor cursor = mResolver.query(DataProvider.URI_CHAT_ADS,
                new String[]{"ad_id", "timestamp"},
                null, null, null);

        // A null cursor leaves the map empty, so no ad is skipped and every one is written.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    cache.put(cursor.getString(0), cursor.getLong(1));
                }
            } finally {
                cursor.close();
            }
        }

        for (ChatAdModel ad : adList.values()) {
            Long lastMessageTime = cache.get(Long.toString(ad.adId));

            // An ad is skipped, together with its conversations, only when the stored timestamp is
            // strictly newer: stored 1000 and received 900 skips it, while received 1000 writes it
            // again.
            if (lastMessageTime != null && ad.received < lastMessageTime) {
                continue;
            }

            // Upsert: the update is tried first, and anything other than exactly one changed row
            // falls back to creating the ad.
            if (ChatUtils.updateChatAd(mContext, ad) != 1) {
                ChatUtils.createChatAd(mContext, ad);
            }

            for (ConversationModel conv : ad.conversations) {
                ChatModel chat = new ChatModel(conv);

                // Conversations are keyed by ad id plus remote JID; -1 means no row exists, so one
                // is created and its new id kept, otherwise the found row is updated.
                chat._id = ChatUtils.getConversation(mContext, conv.adId, conv.remoteJID.toString());

                if (chat._id == -1) {
                    chat._id = ChatUtils.createConversation(mContext, chat);
                } else {
                    ChatUtils.updateConversation(mContext, chat);
                }

                // The vCard message takes the conversation row id before it is saved, so it is
                // stored under that conversation.
                MessageModel vCard = conv.getVCardMsg();
                if (vCard != null) {
                    vCard.convId = chat._id;
                    ChatUtils.updateVCard(mContext, vCard);
                }
            }
        }

        if (adList.size() > 0) {
            HomeDrawerActivity.isChatPresent = 1;
        } else {
            HomeDrawerActivity.isChatPresent = 0;
        }

        // Both listeners are static and may be null when their screens are not showing.
        if (HomePageActivity.callBackListener != null) {
            HomePageActivity.callBackListener.onCallBack();
        }

        if (ChatActivity.onCallBack != null) {
            ChatActivity.onCallBack.onCallBack();
        }
    }

    /**
     * Writes the same data directly through ContentValues. Unlike processData it never skips an
     * ad whose stored timestamp is newer, and it also notifies BaseActivity.
     */
    public void oldProcessData() {
        // The three ContentValues are reused across iterations and cleared after each use, so a
        // column set for one ad or conversation is not carried into the next write.
        ContentValues chatAdsValues = new ContentValues();
        ContentValues convValues = new ContentValues();
        ContentValues values = new ContentValues();

        // The flag reads as 1 only while nothing is stored and is set to "0" at once, so only the
        // first run marks newly inserted conversations as read; later runs insert them unread.
        int hackLaunch = KeyValue.getInt(mContext,
                "chat_first_launch_hack", 1);

        KeyValue.insertKeyValue(mContext,
                "chat_first_launch_hack", "0");

        HashMap<String, Long> cache = new HashMap<String, Long>();

        Cursor cursor = mResolver.query(DataProvider.URI_CHAT_ADS,
                new String[]{"ad_id", "timestamp"},
                null, null, null);

        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    cache.put(cursor.getString(0), cursor.getLong(1));
                }
            } finally {
                cursor.close();
            }
        }

        for (ChatAdModel ad : adList.values()) {
            // Empty fields and the literal text "null" are left out, so an update keeps the
            // column's stored value instead of overwriting it.
            if (!TextUtils.isEmpty(ad.title) && !ad.title.equalsIgnoreCase("null")) {
                chatAdsValues.put("title", ad.title);
            }

            if (!TextUtils.isEmpty(ad.price) && !ad.price.equalsIgnoreCase("null")) {
                chatAdsValues.put("price", ad.price);
            }

            if (!TextUtils.isEmpty(ad.img1) && !ad.img1.equalsIgnoreCase("null")) {
                chatAdsValues.put("image_url", ad.img1);
            }

            Long cacheTime = cache.get(Long.toString(ad.adId));
            // The timestamp is written only when no row is cached or the received time is strictly
            // newer; an equal or older time keeps the stored one, but the ad is still written.
            if (cacheTime == null || ad.received > cacheTime) {
                chatAdsValues.put("timestamp", ad.received);
            }

            chatAdsValues.put("init", ad.isSeeker() ? 1 : 0);

            // Update by ad_id first; when no row changed, ad_id is added and the same values are
            // inserted as a new row.
            int rowCount = mResolver.update(DataProvider.URI_CHAT_ADS, chatAdsValues,
                    "ad_id=?",
                    new String[]{String.valueOf(ad.adId)});

            if (rowCount == 0) {
                chatAdsValues.put("ad_id", ad.adId);

                mResolver.insert(DataProvider.URI_CHAT_ADS, chatAdsValues);
            }

            chatAdsValues.clear();

            for (ConversationModel conv : ad.conversations) {
                convValues.put("ad_id", String.valueOf(ad.adId));
                convValues.put("remote_jid", conv.remoteJID.toString());

                // The first message is taken as the latest one, unless it is the vCard
                // pseudo-message with packet id "vcard", in which case last message and time are
                // left unchanged.
                if (conv.messages.size() > 0 && !conv.messages.get(0).packetId.equalsIgnoreCase("vcard")) {
                    convValues.put("last_message", ChatUtils.formatLastMsg(conv.messages.get(0)));
                    convValues.put("time_stamp", conv.messages.get(0).time);
                }

                // Seeker conversations take the ad's vCard; others use the conversation's own
                // vCard when it is not empty.
                if (conv.isSeeker() && ad.vCard != null) {
                    convValues.put("vcard", ad.vCard.toString());
                } else if (!TextUtils.isEmpty(conv.getVCard())) {
                    convValues.put("vcard", conv.getVCard());
                }

                Cursor c = mResolver.query(DataProvider.URI_CHATS,
                        new String[]{"_id"},
                        "ad_id=? AND " +
                                "remote_jid=?",
                        new String[]{String.valueOf(ad.adId), conv.remoteJID.toString()},
                        null);

                // With a null cursor, convId keeps its previous value, and the vCard message below
                // is written against that id.
                if (c != null) {
                    if (c.moveToFirst()) {
                        mResolver.update(DataProvider.URI_CHATS,
                                convValues, "_id=?",
                                new String[]{c.getString(0)});

                        // rowCount is reused to hold the conversation row id: the existing _id
                        // here, or the id parsed from the insert URI below, for example 57 from a
                        // result ending in /57.
                        rowCount = c.getInt(0);
                    } else {
                        // A new conversation that is not the one currently open gets is_read from
                        // the first-launch flag.
                        if (LannovelApplication.currentChat != conv.convId) {
                            convValues.put("is_read", hackLaunch);
                        }

                        Uri result = mResolver.insert(DataProvider.URI_CHATS, convValues);
                        rowCount = (int) ContentUris.parseId(result);
                    }

                    conv.convId = rowCount;

                    c.close();
                }

                convValues.clear();
                values.clear();

                if (conv.isSeeker() && ad.vCard != null) {
                    values.put("content", ad.vCard.toString());
                } else if (!TextUtils.isEmpty(conv.getVCard())) {
                    values.put("content", conv.getVCard());
                }

                // Insert the vCard message only when there is content and no existing row was updated
                if (values.containsKey("content") && mResolver.update(DataProvider.URI_MESSAGES, values,
                        "conversation_id=? AND " +
                                "from_me=? AND " +
                                "packet_id=?",
                        new String[]{Integer.toString(conv.convId), "0", "vcard"}) == 0) {
                    // A new vCard row gets time stamp 0, is not from me and is already read; its
                    // packet_id "vcard" is what the update above and the last-message check match
                    // on.
                    values.put("time_stamp", 0L);
                    values.put("from_me", "0");
                    values.put("conversation_id", conv.convId);
                    values.put("packet_id", "vcard");
                    values.put("is_read", "1");
                    values.put("to_send", 0);

                    mResolver.insert(DataProvider.URI_MESSAGES, values);
                }

                values.clear();
            }
        }

        cache.clear();

        if (adList.size() > 0) {
            HomeDrawerActivity.isChatPresent = 1;
        } else {
            HomeDrawerActivity.isChatPresent = 0;
        }

        if (HomePageActivity.callBackListener != null) {
            HomePageActivity.callBackListener.onCallBack();
        }

        if (com.lannovel.ui.ChatActivity.onCallBack != null) {
            com.lannovel.ui.ChatActivity.onCallBack.onCallBack();
        }

        if (ChatActivity.onCallBack != null) {
            ChatActivity.onCallBack.onCallBack();
        }
    }
}
