package com.lannovel.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.constant.AppUrls;
import com.lannovel.models.chat.ChatPresence;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.old.utils.SharedPreferenceManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Entry of the listing screens into chat: the chat presence of ads (is the seller on chat, under
 * which jid), the analytics category of the chat open now, and opening a conversation from the
 * chat info bundle of a chat button.
 */
public class ChatHelper
{
    /**
     * Presence by ad id, filled from the presence API. presenceMap is the same map under the name
     * that some screens read.
     */
    public static HashMap<String, ChatPresence> presenceCache = new HashMap<>();
    public static HashMap<String, ChatPresence> presenceMap = presenceCache;
    /**
     * Presence by ad id from the email based presence API.
     */
    public static HashMap<String, ChatPresence> chatpresence;
    /**
     * The category name of the chat open now; chat analytics categories are "lannovel" + it.
     */
    public static String categoryName;

    private static volatile ChatHelper instance;

    /**
     * The first call also starts the chat connection manager.
     */
    public static ChatHelper getInstance()
    {
        if (instance == null)
        {
            synchronized (ChatHelper.class)
            {
                if (instance == null)
                {
                    instance = new ChatHelper();
                    ChatManager.getInstance(LannovelApplication.context);
                }
            }
        }
        return instance;
    }

    public static class AdPresenceDetail
    {
        public final String adId;
        public final String email;
        public final String demail;
        public final String referrer;

        public AdPresenceDetail(String adId, String email, String demail, String referrer)
        {
            this.adId = adId;
            this.email = email;
            this.demail = demail;
            this.referrer = referrer;
        }
    }

    /**
     * Asks the presence API for the ads' sellers. The callback gets the list of presences; it is
     * dropped when the weak reference given has been cleared.
     */
    public LannovelRequest sendAdPresence(ArrayList<AdPresenceDetail> details, LannovelNetworkRequest.Callback callback, WeakReference weakReference)
    {
        StringBuilder adIds = new StringBuilder();
        StringBuilder emails = new StringBuilder();
        StringBuilder demails = new StringBuilder();
        StringBuilder referrers = new StringBuilder();
        for (AdPresenceDetail detail : details)
        {
            join(adIds, detail.adId);
            join(emails, detail.email);
            join(demails, detail.demail);
            join(referrers, detail.referrer);
        }
        String url = AppUrls.CHAT_DOMAINS.CHAT_PRESENCE_URL + "adids=" + adIds + "&emails=" + emails
                + "&demails=" + demails + "&referrers=" + referrers;
        return requestPresence(url, callback, weakReference);
    }

    /**
     * The presence of ads whose sellers are known only by email.
     */
    public LannovelRequest callEmailBasedPresenceApi(ArrayList<AdPresenceDetail> details, LannovelNetworkRequest.Callback<List<ChatPresence>> callback)
    {
        StringBuilder adIds = new StringBuilder();
        StringBuilder emails = new StringBuilder();
        for (AdPresenceDetail detail : details)
        {
            join(adIds, detail.adId);
            join(emails, detail.email);
        }
        String url = AppUrls.CHAT_DOMAINS.CHAT_PRESENCE_URL + "adids=" + adIds + "&emails=" + emails;
        return requestPresence(url, callback, null);
    }

    private static void join(StringBuilder builder, String value)
    {
        if (builder.length() > 0)
        {
            builder.append(',');
        }
        builder.append(value == null ? "" : android.net.Uri.encode(value));
    }

    private static LannovelRequest requestPresence(String url, final LannovelNetworkRequest.Callback callback, final WeakReference weakReference)
    {
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = url;
        builder.requestBuilder.contentType = "application/json";
        return new LannovelRequest(builder).execute(new Callback<ArrayList<ChatPresence>>()
        {
            @Override
            public void onSuccess(Response<ArrayList<ChatPresence>> response)
            {
                if (callback != null && (weakReference == null || weakReference.get() != null))
                {
                    ArrayList<ChatPresence> presences = response.getBody();
                    callback.onSuccess(presences == null ? new ArrayList<ChatPresence>() : presences);
                }
            }

            @Override
            public void onError(NetworkException exception)
            {
                if (callback != null && (weakReference == null || weakReference.get() != null))
                {
                    int code = exception.response != null ? exception.response.getStatusCode() : 0;
                    callback.onError(code, exception.getMessage());
                }
            }
        }, new GsonResponseBodyConverter<ArrayList<ChatPresence>>(new TypeToken<ArrayList<ChatPresence>>() {}.getType()));
    }

    /**
     * Opens the conversation about the ad of a chat button's info bundle ("target" jid, "adId"),
     * the stored one when there is one.
     */
    public void openChat(Activity activity, Bundle chatInfoBundle)
    {
        if (activity == null || chatInfoBundle == null)
        {
            return;
        }
        String jid = chatInfoBundle.getString("target");
        String adId = chatInfoBundle.getString("adId");
        long convId = ChatUtils.findConversationId(activity, adId, jid);
        Intent intent = ChatUtils.createChatIntent(activity, jid, adId, convId, chatInfoBundle);
        activity.startActivity(intent);
    }

    /**
     * Categories whose chat asks for the contact form first: those listed in the
     * "chat_login_categories" setting.
     */
    public static boolean isRestrictedCategory(String categoryId)
    {
        if (TextUtils.isEmpty(categoryId))
        {
            return false;
        }
        Set<String> ids = SharedPreferenceManager.getStringSet("chat_login_categories", null);
        return ids != null && ids.contains(categoryId);
    }
}
