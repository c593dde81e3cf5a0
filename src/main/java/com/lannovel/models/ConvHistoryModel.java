/*
 * Stores one fetched conversation in the app's chat content provider, then notifies the home and
 * chat screens through their static callbacks. It expects the parsed response to hold exactly one
 * ad, whose first conversation is the one stored; the convId passed in names the stored
 * conversation row. processData uses ChatUtils helpers: it skips data older than the cached ad,
 * finds or creates the conversation row, updates or creates the ad row, writes the vCard and
 * messages, and records the last-seen message. oldProcessData does similar work through direct
 * ContentResolver calls, and syncUnread rewrites the messages of a conversation whose row is
 * already known.
 */
package com.lannovel.models;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.lannovel.LannovelApplication;
import com.lannovel.database.DataProvider;
import com.lannovel.old.HomePageActivity;
import com.lannovel.ui.ChatActivity;
import com.lannovel.utils.ChatUtils;

public class ConvHistoryModel extends ChatHistoryResponseModel {
    private static final String TAG = "ConvHist";
    /**
     * Stored conversation row id, replaced by processData and by oldProcessData once the row is
     * found or created.
     */
    int                         convId;
    Context                     mContext;
    ContentResolver             mResolver;

    public ConvHistoryModel(Context context, ChatUtils.JID myJID, int convId) {
        super(myJID);
        mContext = context;
        mResolver = context.getContentResolver();
        this.convId = convId;
    }

    @Override
    public void processData() {
        // Any count other than one ad is logged and ignored, with nothing written.
        if (adIds.size() != 1) {
            Log.e(TAG, "Error in fetching conv: " + adIds.size());
            return;
        }

        // With exactly one ad, the map's only value is that ad; get(0) requires it to have at
        // least one conversation.
        ChatAdModel onlyAd = adList.values().iterator().next();
        ConversationModel conv = onlyAd.conversations.get(0);

        ChatAdModel cache = ChatUtils.getChatAdModel(mContext, Long.toString(onlyAd.adId));
        // Example: cached received 2000 and fetched 1500 returns early, while equal times go on to
        // be stored.
        if (cache != null && onlyAd.received < cache.received) {
            // discard since old data
            return;
        }

        // A result of -1 means no row exists for this ad and remote JID, so a ChatModel built from
        // the parsed conversation is inserted and its new id is used.
        int conv_d = ChatUtils.getConversation(mContext, Long.toString(onlyAd.adId),
                conv.remoteJID.toString());

        if (conv_d == -1) {
            // chat entry does not exist
            ChatModel chatModel = new ChatModel(conv);
            conv_d = ChatUtils.createConversation(mContext, chatModel);
        }

        // Both the parsed conversation and this model keep the id, so the message rows written
        // below point to it.
        conv.convId = convId = conv_d;

        // An update count other than 1 falls back to creating the ad row.
        int row = ChatUtils.updateChatAd(mContext, onlyAd);

        if (row != 1) {
            ChatUtils.createChatAd(mContext, onlyAd);
        }

        if (conv.getVCardMsg() != null) {
            ChatUtils.updateVCard(mContext, conv.getVCardMsg());
        }

        for(MessageModel msg : conv.messages) {
            msg.convId = convId;
            // Own messages get to_send 0 and all others 9, the same values oldProcessData uses.
            msg.to_send = (msg.from_me ? 0 : 9);
            ChatUtils.insertMessage(mContext, msg);
        }

        String lastSeenPacketId = conv.getLastSeenPacketId();
        // The last-seen id is looked up after the messages are inserted, so a packet from this
        // batch can be found; -1 means not found, and then nothing is updated.
        int lastSeenMsgId = ChatUtils.getMessageId(mContext, lastSeenPacketId, conv.convId);
        if (lastSeenMsgId != -1) {
            ChatModel chat = new ChatModel(conv.convId);
            chat.last_seen = lastSeenMsgId;
            ChatUtils.updateLastSeen(mContext, chat);
        }
        if (HomePageActivity.callBackListener != null) {
            HomePageActivity.callBackListener.onCallBack();
        }
        if (ChatActivity.onCallBack != null) {
            ChatActivity.onCallBack.onCallBack();
        }
    }

    /**
     * Writes directly through the ContentResolver. The ad row keeps the larger of its stored and
     * fetched timestamps, and it is updated when it exists or inserted with ad_id otherwise.
     */
    public void oldProcessData() {
        if (adIds.size() != 1) {
            return;
        }

        ChatAdModel onlyAd = adList.values().iterator().next();
        String adId = String.valueOf(onlyAd.adId);
        ConversationModel conv = onlyAd.conversations.get(0);

        ContentValues msgValues = new ContentValues();
        ContentValues chatValue = new ContentValues();

        chatValue.put("title", onlyAd.title);
        chatValue.put("image_url", onlyAd.img1);
        chatValue.put("price", onlyAd.price);
        chatValue.put("init", onlyAd.isSeeker() ? 1 : 0);

        Cursor cursor = mResolver.query(DataProvider.URI_CHAT_ADS, new String[]{"timestamp"}, "ad_id" + "=?", new String[]{adId}, null);

        long lAdLst = onlyAd.received;
        boolean bUpdate = false;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                bUpdate = true;
                long lCurrLst = cursor.getLong(0);
                // Example: stored 3000 and fetched 2500 keep 3000.
                lAdLst = (lCurrLst > lAdLst ? lCurrLst : lAdLst);
            }

            cursor.close();
        }

        chatValue.put("timestamp", lAdLst);

        if (bUpdate) {
            mResolver.update(DataProvider.URI_CHAT_ADS, chatValue, "ad_id" + "=?", new String[]{adId});
        } else {
            chatValue.put("ad_id", adId);
            mResolver.insert(DataProvider.URI_CHAT_ADS, chatValue);
        }

        chatValue.clear();

        int row;

        // With convId 0 the conversation row is matched by ad id and remote JID; when the update
        // touches nothing a row is inserted and its id is parsed from the returned URI.
        // messages.get(0) requires at least one message.
        if (convId == 0) {
            ContentValues convValues = new ContentValues();

            convValues.put("ad_id", adId);
            convValues.put("remote_jid", conv.remoteJID.toString());
            convValues.put("vcard", conv.getVCard());
            convValues.put("last_message", ChatUtils.formatLastMsg(conv.messages.get(0)));
            convValues.put("time_stamp", conv.messages.get(0).time);

            if (conv.isSeeker()) {
                // Set non empty vCard if possible
                if (onlyAd.vCard != null) {
                    convValues.put("vcard", onlyAd.vCard.toString());
                }
            }
            
            row = mResolver.update(DataProvider.URI_CHATS, convValues, "ad_id" + "=? AND " + "remote_jid" + "=?", new String[]{adId, conv.remoteJID.toString()});
            if (row == 0) {
                Uri rowUri = mResolver.insert(DataProvider.URI_CHATS, convValues);
                row = (int) ContentUris.parseId(rowUri);
            }
            
            convId = row;
            convValues.clear();
        }
        conv.convId = convId;

        // updateMessages is reset to true for each message, so after the loop it is false only
        // when the last message matched no row by content, packet id and conversation.
        boolean updateMessages = true;
        for (MessageModel msg : conv.messages) {
            updateMessages = true;
            msgValues.put("content", msg.body);
            msgValues.put("conversation_id", convId);
            msgValues.put("from_me", msg.from_me ? "1" : "0");
            msgValues.put("is_read", 0);
            msgValues.put("packet_id", msg.packetId);
            msgValues.put("to_send", (msg.from_me ? 0
                    : 9));
            // vCard messages are stored with time 0 rather than their parsed time.
            if (msg.packetId.equalsIgnoreCase("vcard")) {
                msgValues.put("time_stamp", 0L);
            } else {
                msgValues.put("time_stamp", msg.time);
            }

            boolean is_vcard = msg.packetId.equalsIgnoreCase("vcard");

            row = 0;

            if (updateMessages) {
                row = mResolver.update(DataProvider.URI_MESSAGES, msgValues,
                        "content" + "=? AND " + "packet_id"
                                + "=? AND " + "conversation_id" + "=?", new String[] {
                                msg.body, msg.packetId, Integer.toString(conv.convId) });
                if (row == 0) {
                    updateMessages = false;
                }
            }

            // vCard rows are matched by conversation, packet id and from_me instead, so a vCard
            // with a changed body replaces the earlier row rather than adding a new one.
            if (is_vcard) {
                row = mResolver.update(DataProvider.URI_MESSAGES, msgValues,
                        "conversation_id" + "=? AND " + "packet_id"
                                + "=? AND " + "from_me" + "=?", new String[] {
                                String.valueOf(conv.convId), "vcard",
                                msg.from_me ? "1" : "0" });
            }

            // A message is inserted only when neither update touched a row.
            if (row == 0) {
                mResolver.insert(DataProvider.URI_MESSAGES, msgValues);
            }

            msgValues.clear();
        }
        msgValues.clear();

        // The received vCard row gets the ad's vCard when the local user is the seeker, otherwise
        // the conversation's vCard if it is not empty; when no row exists, one is inserted as
        // already read with time 0.
        if (conv.isSeeker() && onlyAd.vCard != null) {
            msgValues.put("content", onlyAd.vCard.toString());
        } else if(!TextUtils.isEmpty(conv.getVCard())) {
            msgValues.put("content", conv.getVCard());
        }
        
        if (msgValues.containsKey("content")) {
            row = mResolver.update(
                    DataProvider.URI_MESSAGES,
                    msgValues,
                    "conversation_id" + "=? AND " + "from_me"
                            + "=? AND " + "packet_id" + "=?",
                    new String[] { Integer.toString(conv.convId), "0",
                            "vcard" });
            
            if (row == 0) {
                msgValues.put("packet_id", "vcard");
                msgValues.put("conversation_id", conv.convId);
                msgValues.put("is_read", "1");
                msgValues.put("from_me", "0");
                msgValues.put("time_stamp", 0L);
                msgValues.put("to_send", "0");

                mResolver.insert(DataProvider.URI_MESSAGES, msgValues);
            }
            msgValues.clear();
        }

        String lastSeenPacketId = conv.getLastSeenPacketId();
        int lastSeenMsgId = ChatUtils.getMessageId(mContext, lastSeenPacketId, conv.convId);

        ContentValues values = new ContentValues();
        try {
            values.put("last_message", ChatUtils.formatLastMsg(conv.messages.get(0)));
            values.put("time_stamp", conv.messages.get(0).time);
            // The chat is marked unread only when it is not the chat currently open and the last
            // message in the loop was new.
            if (LannovelApplication.currentChat != convId && !updateMessages) {
                values.put("is_read", 0);
            }
            
            if (conv.isSeeker() && onlyAd.vCard != null) {
                values.put("vcard", onlyAd.vCard.toString());
            } else if (!TextUtils.isEmpty(conv.getVCard())) {
                values.put("vcard", conv.getVCard());
            }
            
            mResolver.update(DataProvider.URI_CHATS, values, "_id=?", new String[]{String.valueOf(convId)});
        } catch (NullPointerException e) {
            // skip the summary update when conversation data is incomplete
        }

        if (lastSeenMsgId != -1) {
            // set last seen pos here
            ChatModel chat = new ChatModel(conv.convId);
            chat.last_seen = lastSeenMsgId;
            ChatUtils.updateLastSeen(mContext, chat);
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

    /**
     * Needs exactly one ad and a known convId, otherwise it returns without writing. Each message
     * is updated through ChatUtils.updateMessage and inserted when the update count is not 1; own
     * messages are marked to_send 0 first.
     */
    public void syncUnread() {
        if (adIds.size() != 1) {
            return;
        } else if (convId == 0) {
            return;
        }
        
        ChatAdModel onlyAd = adList.values().iterator().next();
        ConversationModel conv = onlyAd.conversations.get(0);
        conv.convId = convId;
        
        int row;
        for(MessageModel msg : conv.messages) {
            if (msg.from_me) {
                msg.to_send = 0;
            }
            msg.convId = conv.convId;
            msg._id = -1;
            row = ChatUtils.updateMessage(mContext, msg);
            
            if (row != 1) {
                ChatUtils.insertMessage(mContext, msg);
            }
        }

        // As in processData, the last-seen id is looked up after the messages are written.
        String lastSeenPacketId = conv.getLastSeenPacketId();
        int lastSeenMsgId = ChatUtils.getMessageId(mContext, lastSeenPacketId, conv.convId);
        if (lastSeenMsgId != -1) {
            // set last seen pos here
            ChatModel chat = new ChatModel(conv.convId);
            chat.last_seen = lastSeenMsgId;
            ChatUtils.updateLastSeen(mContext, chat);
        }
    }
}
