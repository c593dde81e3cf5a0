package com.lannovel.chat;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.lannovel.chat.adapter.ChatCursorAdapter;
import com.lannovel.chat.chathead.ChatHeadServiceNew;
import com.lannovel.chat.helper.AudioRecorder;
import com.lannovel.models.ChatAdModel;
import com.lannovel.models.ChatModel;
import com.lannovel.ui.ChatMessageReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * State of one open conversation, shared by the chat-head screen and its helpers (view, message,
 * connection, vCard, recording and offer helpers). The screen fills it as the intent, the
 * conversation row and the ad row arrive; the helpers read and update it.
 */
public class ChatSession
{
    /**
     * Canned questions a buyer can send, keyed by category id; canned answers of the seller, keyed
     * the same way; and the car lists for an ad without price ("withoutPrice") or image
     * ("withoutImage").
     */
    public static final HashMap<String, SuggestionList> seekerResponses = new HashMap<>();
    public static final HashMap<String, SuggestionList> providerResponses = new HashMap<>();
    public static final HashMap<String, SuggestionList> specialResponses = new HashMap<>();

    static
    {
        ChatUtils.populateSuggestionMaps(seekerResponses, providerResponses);
        ChatUtils.populateAdSuggestions(specialResponses);
    }

    /** The chat-head service that hosts the screen; the context of every helper. */
    public ChatHeadServiceNew service;

    // The conversation: peer jid, stored conversation row id (-1 for none), ad and the opening extras.
    public String jid;
    public long conversationId = -1L;
    public String adId;
    public Bundle extras;
    public String source;
    public String buyerEmail;
    public boolean fromPushNotification;

    // Rows read from the chat store.
    public ChatModel chatModel;
    public ChatAdModel adModel;
    public boolean isSeeker;
    public String displayName;
    public String categoryName;
    public int categoryId;
    public long adPrice;
    public boolean isConversationEmpty;
    public int sentMessageCount;
    public int unreadCount;
    public boolean isBlocked;
    public boolean firstLoad = true;
    public boolean trackWindowOpen = true;
    public String pendingMessage;

    // Connection to the chat server.
    public boolean connected;
    public boolean skipConnect;
    public boolean isTyping;
    public boolean canPaginate = true;
    /** Set to ask the server for the peer's status on the next connect. */
    public boolean needsHistoryFetch;

    /** vCard text sent with packet id "vcard", and whether it is still owed to the peer. */
    public String vCard;
    public boolean sendVCard;

    public SharedPreferences preferences;
    public ChatCursorAdapter adapter;
    public boolean hideStatus;
    public ChatMessageReceiver callbackReceiver;
    public ArrayList<String> cannedResponses;
    public final HashMap<String, String> analyticsParams = new HashMap<>();

    /** Runs delayed work on the main thread; cleared when the screen closes. */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Tag of this session's network requests, cancelled when the screen closes. */
    public final Object requestTag = new Object();

    // Attachments and voice notes.
    public Thread downloadThread;
    public Thread audioDownloadThread;
    public AudioRecorder audioRecorder;
    public boolean isRecording;
    public long recordedDuration;
    public PowerManager powerManager;
    public PowerManager.WakeLock wakeLock;

    // Make-an-offer and buy-now.
    public boolean makeOffer;
    public boolean makeOfferEnabled;
    public boolean maoMergerEnabled;
    public List<String> offerCategories;
    public String offerId;
    public String offerState;
    public Dialog offerDialog;
    public Dialog negotiateDialog;
    public boolean negotiateShown;
    public boolean offerInProgress;
    public int promptCount;
    public int buyNowState;
    public long reservePrice;
    public String chatState;
    public boolean isChatForm;
}
