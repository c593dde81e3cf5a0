package com.lannovel.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.constant.AppUrls;
import com.lannovel.models.ChatAdModel;
import com.lannovel.models.ChatModel;
import com.lannovel.models.MessageModel;
import com.lannovel.old.utils.Utils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chat history API: the conversations of a jid and the messages of one conversation, stored
 * into the chat store. A history answer is {"data": {"<adId>": {"adDetails": {...}, "conver":
 * [{"buddy", "numUnseenMsgs", "messages": [{"id", "time", "direction", "msg"}]}]}}}.
 */
public class ChatApiManager
{
    public static final String HISTORY_JID_URL = "https://api.marketplace.example/history/jid";
    public static final String HISTORY_OWNER_BUDDY_URL = "https://api.marketplace.example/history/ownerbuddy";
    public static final String HISTORY_ASSISTANT_URL = "https://api.marketplace.example/history/assistant";
    public static final String UPDATE_OFFER_STATUS_URL = "https://api.marketplace.example/api/v1/updateOfferStatus";

    /**
     * Told whether a history answer was stored.
     */
    public interface ChatApiCallback
    {
        void onResult(boolean success);
    }

    /**
     * The owner key of a history load; its pagination listeners are told when it is stored.
     */
    public static class ExtraInfo
    {
        public long timestamp;
        public boolean fromChatHeader;

        public ExtraInfo(long timestamp)
        {
            this.timestamp = timestamp;
        }
    }

    /**
     * The conversations of a jid; loadAll asks for every one instead of the latest page.
     */
    public static LannovelRequest loadChat(Context context, String jid, Callback<String> callback, boolean loadAll)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("jid", jid);
        params.put("count", loadAll ? "9999999" : "20");
        return get(Utils.appendQueryParams(HISTORY_JID_URL, params), callback);
    }

    /**
     * The messages of one conversation: the extras name the buddy ("with") and the ad ("ad_id").
     */
    public static LannovelRequest fetchOwnerBuddyHistory(Context context, String ownerJid, ChatManager.Paginator paginator, Bundle extras, Callback<String> callback)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("owner", ownerJid);
        params.put("buddy", extras.getString("with"));
        params.put("adId", extras.getString("ad_id"));
        if (extras.containsKey("start"))
        {
            params.put("start", String.valueOf(extras.getLong("start")));
        }
        params.put("count", "9999999");
        return get(Utils.appendQueryParams(HISTORY_OWNER_BUDDY_URL, params), callback);
    }

    /**
     * The assistant conversation of a jid: its sessions and their messages; start (when not 0) asks
     * for the page before that time.
     */
    public static LannovelRequest fetchAssistantHistory(Context context, String ownerJid, long start, Callback<String> callback)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("owner", ownerJid);
        if (start != 0)
        {
            params.put("start", String.valueOf(start));
        }
        return get(Utils.appendQueryParams(HISTORY_ASSISTANT_URL, params), callback);
    }

    /**
     * Sends a new state of an offer from the chat (ChatUtils.ServerOfferState: accepted, countered,
     * withdrawn ...) with its price and the chat message the server hands on from fromJid to toJid.
     */
    public static LannovelRequest updateOfferStatus(Context context, String message, int status, long price, String fromJid, String toJid, String offerId, Callback<String> callback)
    {
        HashMap<String, String> body = new HashMap<>();
        body.put("offer_id", offerId);
        body.put("status", String.valueOf(status));
        body.put("price", String.valueOf(price));
        body.put("message", message);
        body.put("fromJid", fromJid);
        body.put("toJid", toJid);
        body.put("user_agent", "Android");
        body.put("channel", "chat");
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = UPDATE_OFFER_STATUS_URL;
        builder.requestBuilder.setBody(body, new GsonRequestBodyConverter<HashMap<String, String>>());
        builder.requestBuilder.contentType = "application/json";
        builder.appendBasicHeaders = true;
        return new LannovelRequest(builder).execute(callback, new ToStringResponseBodyConverter());
    }

    private static LannovelRequest get(String url, Callback<String> callback)
    {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-Chat-Client", "Android");
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = url;
        builder.addHeaders(headers);
        return new LannovelRequest(builder).execute(callback, new ToStringResponseBodyConverter());
    }

    /**
     * Stores a history answer: each ad (when not stored yet), each conversation and each message
     * not stored yet. Direction 1 is a message of the owner.
     */
    public static void storeHistory(Context context, String ownerJid, String response) throws JSONException
    {
        JSONObject data = new JSONObject(response).getJSONObject("data");
        Iterator<String> adIds = data.keys();
        while (adIds.hasNext())
        {
            String adId = adIds.next();
            JSONObject adRoot = data.getJSONObject(adId);
            JSONObject adDetails = adRoot.optJSONObject("adDetails");
            JSONArray conversations = adRoot.optJSONArray("conver");
            if (conversations == null)
            {
                continue;
            }
            for (int i = 0; i < conversations.length(); i++)
            {
                JSONObject conversation = conversations.getJSONObject(i);
                String remoteJid = conversation.getString("buddy");
                if (!remoteJid.contains("@"))
                {
                    remoteJid = remoteJid + "@" + AppUrls.CHAT_DOMAINS.domain;
                }
                long convId = ChatUtils.findConversationId(context, adId, remoteJid);
                ChatModel chat = new ChatModel(adId, remoteJid);
                if (convId == -1)
                {
                    chat.time = 0;
                    convId = ChatUtils.insertConversation(context, chat);
                    if (convId == -1)
                    {
                        continue;
                    }
                }
                chat._id = (int) convId;
                chat.no_unread = conversation.optInt("numUnseenMsgs", 0);
                JSONArray messages = conversation.optJSONArray("messages");
                for (int j = 0; messages != null && j < messages.length(); j++)
                {
                    JSONObject json = messages.getJSONObject(j);
                    MessageModel message = new MessageModel();
                    message.adId = adId;
                    message.packetId = json.getString("id");
                    message.convId = (int) convId;
                    if (ChatUtils.findMessageId(convId, message.packetId, context) != -1)
                    {
                        continue;
                    }
                    message.time = json.getLong("time");
                    message.from_me = json.optInt("direction") == 1;
                    message.from = message.from_me ? "me" : remoteJid;
                    message.to = message.from_me ? remoteJid : "me";
                    message.body = Html.fromHtml(json.getString("msg")).toString();
                    message.is_read = message.from_me;
                    message.to_send = message.from_me ? 0 : -1;
                    ChatUtils.insertMessage(context, message);
                    if (message.time > chat.time)
                    {
                        chat.time = message.time;
                        chat.lastMsg = ChatUtils.getMessagePreview(message);
                        chat.from_me = message.from_me;
                    }
                }
                ChatUtils.updateConversation(context, chat);
                if (adDetails != null && ChatUtils.loadAd(context, adId) == null)
                {
                    ChatAdModel ad = new ChatAdModel(chat);
                    ad.title = adDetails.optString("title");
                    ad.img1 = adDetails.optString("imgUrl");
                    ad.price = adDetails.optString("price");
                    ad.received = chat.time;
                    ChatUtils.insertAd(context, ad);
                }
            }
        }
    }
}
