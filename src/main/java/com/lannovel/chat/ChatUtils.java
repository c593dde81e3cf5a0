/*
 * Static helpers read and write the chat tables behind DataProvider (messages, conversations, ads,
 * ad contacts and one-to-one chats), convert rows to and from MessageModel, ChatModel and
 * ChatAdModel, and build chat identifiers and display strings. Update methods treat -1, null,
 * negative times or empty strings as "leave unchanged", so each write sets only the columns a
 * model actually carries. Conversations are looked up by ad id plus a lowercased remote jid.
 * insertConversation creates an ad row when none exists, and deleteConversation removes it once no
 * conversation refers to it. Keys from buildAdKey hold a seeker letter at index 2 and a media
 * letter at index 4, which isSentByMe, getMediaType and getMessagePreview read back. A ChatUtils
 * instance, made with a Context, resolves the user's jid, the chat domain and a version-based
 * resource in initialize.
 */
package com.lannovel.chat;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lannovel.LannovelApplication;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.chat.activities.ChatActivity;
import com.lannovel.chat.activities.MyChatsActivity;
import com.lannovel.chat.adapter.MyChatsTreeAdapter;
import com.lannovel.constant.AppUrls;
import com.lannovel.database.DataProvider;
import com.lannovel.models.ChatAdModel;
import com.lannovel.models.ChatModel;
import com.lannovel.models.MessageModel;
import com.lannovel.models.notifications.OneTOOneChatModel;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.AccountManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.util.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatUtils {
    /**
     * Column order here fixes the cursor indices loadMessage reads: 0 _id, 1 conversation_id, 2
     * packet_id, 3 content, 4 from_me, 5 is_read, 6 to_send, 7 time_stamp, 8 extra_param, 9
     * file_length, 10 file_duration. Reordering or inserting a name shifts every getter there.
     */
    public static final String[] messageColumns = new String[]{"_id", "conversation_id",
            "packet_id", "content", "from_me", "is_read", "to_send", "time_stamp", "extra_param", "file_length", "file_duration"};

    /**
     * Static and replaced by each initialize call, so all ChatUtils instances share the most
     * recently built value.
     */
    public static String resource = "android";

    /**
     * volatile, so a connection assigned on one thread is seen by other threads reading this field
     * without a lock.
     */
    public volatile XMPPTCPConnection connection;
    public String serverName;
    public String userJid;
    /**
     * Built by initialize from userJid and the chat domain in effect at that moment.
     */
    public JID jid;
    public AccountManager accountManager;
    /**
     * Static, so one flag is shared by every ChatUtils instance.
     */
    public static boolean connected;

    public final Context context;

    /**
     * initialize runs at once, so the jid fields are filled as soon as the object exists. It reads
     * preferences through this.context and passes its argument to ChatManager; here both are the
     * same object.
     */
    public ChatUtils(Context context) {
        this.context = context;
        initialize(this.context);
    }

    public static class CHAT_ACK {}
    public static class TOSEND {}

    public static class MESSAGE_INDEX {}

    public static class JID_Response {
        public final String jid;

        public JID_Response(String jid) {
            this.jid = jid;
        }
    }

    /**
     * An address made of a user node and a domain; toString joins them as user@domain.
     */
    public static class JID {
        public String user;
        public String domain;

        /**
         * Takes the domain current at construction. initialize may replace
         * AppUrls.CHAT_DOMAINS.domain from preferences, so JIDs built before that keep the older
         * value.
         */
        public JID() {
            this.domain = AppUrls.CHAT_DOMAINS.domain;
        }

        public JID(int i) {
        }

        @Override
        public final boolean equals(Object o) {
            // A String is compared with the full user@domain text. For example, a JID with user
            // "x-e" and domain "d" equals "x-e@d".
            if (o instanceof String) {
                return this.toString().equals(o);
            }
            // Against another JID only user is compared, so two JIDs with the same user but
            // different domains are equal. hashCode agrees by hashing user alone.
            if (!(o instanceof JID)) return false;

            return user.equals(((JID) o).user);
        }

        @Override
        public final int hashCode() {
            return user.hashCode();
        }

        @Override
        public final String toString() {
            return user + "@" + domain;
        }
    }

    public static class VCardModel {
        public String name;
        public String email;
        public String phone;

        public VCardModel(String name, String email, String phone) {
            this.name = name;
            this.email = email;
            this.phone = phone;
        }
        public VCardModel(){

        }
        @Override
        public final String toString() {
            String result = "";
            // Without an email this gives "", even if a name or phone is set. Values are placed
            // between single quotes, a quote or backslash in them escaped: {'name':'N','email':'E','phone':'P'}.
            if (!TextUtils.isEmpty(this.email)) {
                StringBuilder builder = new StringBuilder("{");
                builder.append(TextUtils.isEmpty(this.name) ? "" : "'name':'" + quoteValue(this.name) + "',")
                        .append("'email':'")
                        .append(quoteValue(this.email))
                        .append("'");
                if (!TextUtils.isEmpty(this.phone)) {
                    builder.append(",'phone':'")
                            .append(quoteValue(this.phone))
                            .append("'");
                }
                result = builder.append("}").toString();
            }
            return result;
        }

        /**
         * Backslashes are doubled first, so the backslashes added before quotes are not doubled
         * again: a'b\c becomes a\'b\\c.
         */
        private static String quoteValue(String value) {
            return value.replace("\\", "\\\\").replace("'", "\\'");
        }
    }

    /**
     * Inserts through the provider and takes the new row id from the returned uri. It stores that
     * id in msg._id and returns it, so later updates can find the row by _id.
     */
    public static int insertMessage(Context context, MessageModel msg) {
        Uri uri = context.getContentResolver().insert(DataProvider.MESSAGES_URI, toMessageValues(msg));
        return msg._id = (int) ContentUris.parseId(uri);
    }

    /**
     * Builds the full column set for a new row. Unlike updateMessage, it writes every field, nulls
     * included, except to_send, which is left out when -1 so the insert carries no value for it.
     */
    public static ContentValues toMessageValues(MessageModel msg) {
        ContentValues values = new ContentValues();
        values.put("content", msg.body);
        values.put("conversation_id", msg.convId);
        values.put("from_me", msg.from_me ? 1 : 0);
        values.put("is_read", msg.is_read ? 1 : 0);
        values.put("packet_id", msg.packetId);
        values.put("time_stamp", msg.time);
        values.put("file_length", msg.fileLength);
        values.put("extra_param", msg.extraParam);
        values.put("file_duration", msg.fileDuration);
        values.put("notification_text", msg.notificationMsg);
        if (msg.to_send != -1) {
            values.put("to_send", msg.to_send);
        }
        return values;
    }

    /**
     * Records a contact number for an ad only when no row exists yet for that ad id; an existing
     * row keeps its number. If the query returns null, nothing is inserted.
     */
    public static void insertAdContact(ContextWrapper wrapper, String contact, String adId) {
        Cursor query_cursor = null;
        try {
            query_cursor = wrapper.getContentResolver().query(DataProvider.AD_CONTACTS_URI, null, "ad_id=?", new String[]{adId}, null);

            if (query_cursor != null && !query_cursor.moveToFirst()) {
                ContentValues values = new ContentValues();
                values.put("ad_id", adId);
                values.put("contact_number", contact);

                Uri uri = wrapper.getContentResolver().insert(DataProvider.AD_CONTACTS_URI, values);

                // The lookup cursor is closed and cleared here, so the finally block closes it
                // only when the insert branch was not taken.
                query_cursor.close();
                query_cursor = null;

                ContentUris.parseId(uri);
            }
        } finally {
            if (query_cursor != null) {
                query_cursor.close();
            }
        }
    }

    /**
     * Hashes the string's bytes, in the platform default charset, with MD5. It returns 32
     * uppercase hex characters, two per digest byte ("%02X" pads 0x0A to "0A"), and returns null
     * only when MD5 is unavailable.
     */
    public static String md5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            byte[] digest = md.digest(str.getBytes());

            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();

        } catch (NoSuchAlgorithmException ignored) {
        }
        return null;
    }

    /**
     * Reads name, email and phone from a JSON object string. Null or empty input, or text that
     * fails to parse, gives a model whose fields stay null. Keys missing from valid JSON become ""
     * through optString.
     */
    public static VCardModel parseVCard(String vcard) {
        VCardModel vCardModel = new VCardModel();
        try {
            if (!TextUtils.isEmpty(vcard)) {
                JSONObject vCardJson = new JSONObject(vcard);
                vCardModel.name = vCardJson.optString("name");
                vCardModel.email = vCardJson.optString("email");
                vCardModel.phone = vCardJson.optString("phone");
            }
        } catch (Exception e) {
        }
        return vCardModel;
    }

    /**
     * Picks the unit by the base-1024 logarithm cut to an int, divides by 1024 to that power and
     * keeps at most one decimal. Example: 1536 gives a ratio of about 1.06, so group 1 and
     * 1536/1024 = 1.5, "1.5 kB"; 1023 stays in group 0 as "1,023 B". Zero and negative sizes
     * return "0" before the logarithm, which is undefined there.
     */
    public static String formatFileSize(long size) {
        if (size <= 0) {
            return "0";
        }

        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public final void initialize(Context context) {
        // The domain saved under chat_domain replaces the shared value, with the current value as
        // fallback, so every JID created afterwards uses it.
        AppUrls.CHAT_DOMAINS.domain = SharedPreferenceManager.getString(this.context, "chat_domain", AppUrls.CHAT_DOMAINS.domain);

        // ChatManager.email is filled first because it is the last fallback for userJid below.
        if (TextUtils.isEmpty(ChatManager.email))
            ChatManager.initEmails(context);

        // Resolve userJid (encoded already)

        AuthenticationManager authenticationManager=AuthenticationManager.INSTANCE;
        // userJid is chosen in this order. A value ChatManager already holds is used as is. For a
        // login through the v2 provider with no user email, the first stored email is used, else
        // the first stored phone. For any other login, the auth context's email is used. Both
        // encoded branches end in "-e".
        if(!TextUtils.isEmpty(ChatManager.userJid)){
            userJid= ChatManager.userJid;
        } else if(authenticationManager.isLoggedIn()
                && authenticationManager.getCurrentAuthProvider() .equals(LannovelAuthenticationProviderv2.INSTANCE)
                && TextUtils.isEmpty(UserUtils.getUserEmail())) {
            List<String> emails = UserUtils.getEmails();
            List<String> phones = UserUtils.getPhones();
            if(!emails.isEmpty()) {
                userJid = encodeNodeName(UserUtils.getEmails().get(0), true);
            }else if(!phones.isEmpty()) {
                userJid = encodeNodeName(UserUtils.getPhones().get(0), true);
            }
        } else if(authenticationManager.isLoggedIn()&&!TextUtils.isEmpty(authenticationManager.getAuthContext().getEmail())){
            userJid=encodeNodeName(authenticationManager.getAuthContext().getEmail(),true);
        }
        // If none of those gave a value, ChatManager.email is encoded with isEmail false, so the
        // node ends in "-d". If that is null too, userJid and jid.user stay null.
        if (userJid == null && ChatManager.email != null) {
            userJid = encodeNodeName(ChatManager.email, false);
        }


        jid = new JID();
        jid.user = userJid;

        // "a" + app version * 100 + "-" + 5 random characters
        resource = "a" + new BigDecimal(String.valueOf(LannovelApplication.VERSION_APP_INT)).multiply(new BigDecimal(100)).toBigInteger() + "-" + StringUtils.randomString(5);

        // Checked first because EventBus, by default, logs and posts its no-subscriber event when
        // an event has no receiver.
        if (EventBus.getDefault().hasSubscriberForEvent(ChatActivity.XmppConnectedEvent.class)) {
            EventBus.getDefault().post(new ChatActivity.XmppConnectedEvent());
        }
    }

    /**
     * Deletes in this order: the conversation's messages, then its row, then the ad row if no
     * other conversation refers to that ad. Init flags are recomputed only in that last case.
     */
    public static void deleteConversation(long conversationId, Context context) {
        String convId = Long.toString(conversationId);
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(DataProvider.MESSAGES_URI, "conversation_id=?",
                new String[]{convId});

        Cursor adCursor = null;
        try {
            // The ad id must be read before the conversation row is deleted, because afterwards
            // nothing links this conversation to its ad.
            adCursor = resolver.query(DataProvider.CONVERSATIONS_URI, new String[]{"ad_id"}, "_id=?",
                    new String[]{convId}, null);
            if (adCursor.moveToFirst()) {
                String adId = adCursor.getString(0);
                // Closed and cleared so the variable can hold the second query and the finally
                // block does not close a stale cursor.
                adCursor.close();
                adCursor = null;

                resolver.delete(DataProvider.CONVERSATIONS_URI, "_id=?",
                        new String[]{convId});

                // Any remaining conversation with the same ad id keeps the ad row. With two
                // conversations on ad 42, deleting the first leaves the ad and deleting the second
                // removes it.
                adCursor = resolver.query(DataProvider.CONVERSATIONS_URI, new String[]{"ad_id"}, "ad_id=?",
                        new String[]{adId}, null);

                if (!adCursor.moveToFirst()) {
                    resolver.delete(DataProvider.ADS_URI, "ad_id=?", new String[]{adId});
                    ChatUtils.updateInitFlags(context);
                }
            }
        } finally {
            if (adCursor != null && !adCursor.isClosed())
                adCursor.close();
        }
    }

    /**
     * Clears the fixed conversation 10001: its messages by conversation_id and its one-to-one row
     * by _id. The conversations table is not touched.
     */
    public static void deleteSystemConversation(Context context) {
        String convId = Long.toString(10001L);
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(DataProvider.MESSAGES_URI, "conversation_id=?",
                new String[]{convId});
        resolver.delete(DataProvider.ONE_TO_ONE_CHATS_URI, "_id=?",
                new String[]{convId});
    }

    /**
     * Returns the preview text for a message of any media type.
     */
    public static String getMessagePreview(MessageModel chatMessageModel) {
        // The preview depends on the media letter at index 4 of the packet id (see getMediaType).
        // The body is returned unchanged only for text and escrow packets.
        String messageText = chatMessageModel.body;
        String packetId = chatMessageModel.packetId;
        switch (getMediaType(packetId)) {
            case TEXT:
            case ESCROW:
                return messageText;
            case IMAGE:
                messageText = "Image";
                break;
            case VIDEO:
                messageText = "Video";
                break;
            case VOICE:
                messageText = "Voice Message";
                break;
            case LOCATION:
                messageText = "Location";
                break;
            case CONTACT:
                messageText = "Contact";
                break;
            case DOCS:
                messageText = "File";
                break;
            case ACTIONABLE_MSG:
            case PROMOTIONAL_MSG:
            case CHAT_IMA_ALERT: {
                // These packets carry a JSON body, and its "msg" value becomes the preview. A body
                // without that key, or one that is not valid JSON, leaves "New Message".
                String preview = "New Message";
                try {
                    JSONObject jsonObject = new JSONObject(messageText);
                    if (jsonObject.has("msg")) {
                        preview = jsonObject.getString("msg");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                messageText = preview;
                break;
            }
            // For assistant packets the sub type at index 5 is examined, but after the inner
            // switch the preview is set to "Image" for every sub type.
            case CHAT_ASSISTANT:
                switch (getSubMediaType(packetId)) {
                    case TEXT:
                    case CHAT_HINT_MESSAGE:
                        String[] jsonParams = messageText.split(";");
                        if (jsonParams != null && jsonParams.length > 0) {
                            String offerMsg = jsonParams[0];
                        }
                        break;
                    case ACTIONABLE_MSG:
                    case CHAT_IMA_ALERT:
                        try {
                            JSONObject jsonObject = new JSONObject(messageText);
                            if (jsonObject.has("msg")) {
                                jsonObject.getString("msg");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
                messageText = "Image";
                break;
            // Media types with no case here, such as session start, session end and hint messages,
            // show "New Message".
            default:
                messageText = "New Message";
        }
        return messageText;
    }

    /**
     * diff is whole seconds since messageTime, which is in milliseconds. Examples: 45 s gives
     * "Now", 90 s "1 min ago", 150 s "2 mins ago" (150/60 truncated), 5400 s "1 hour ago" and
     * 10800 s "3 hours ago". From 43200 s (12 hours) on, FieldManager.formatDate is used. A future
     * messageTime gives a negative diff and so "Now".
     */
    public static String formatRelativeTime(Long messageTime) {
        long diff = (System.currentTimeMillis() - messageTime) / 1000;

        if (diff < 60) {
            return "Now";
        } else if (diff < 120) {
            return "1 min ago";
        } else if (diff < 3600) {
            return Long.toString(diff / 60) + " mins ago";
        } else if (diff < 7200) {
            return "1 hour ago";
        } else if (diff < 43200) {
            return Long.toString(diff / 3600) + " hours ago";
        }

        return FieldManager.formatDate(messageTime);
    }

    public static String buildAdKey(MediaType adType, int adId, String email, boolean seeker) {
        StringBuilder builder = new StringBuilder("ad" + (seeker ? "s" : "p") + "o")
                .append(adType.toString()).append(adId);
        // Goes through the version's decimal text, so a value such as 6.6 yields exactly 660.
        // Multiplying the double directly gives 659.99... and truncates to 659. toBigInteger then
        // drops any fraction left.
        builder.append("-").append(new BigDecimal(String.valueOf(LannovelApplication.VERSION_APP_INT)).multiply(new BigDecimal(100)).toBigInteger());
        builder.append("_").append(email);
        return builder.toString();
    }

    public static String encodeNodeName(String from, boolean isEmail) {
        StringBuilder builder = new StringBuilder();
        String node = from.replace("@","-");
        // Escape the characters that are not allowed in a JID node
        StringBuilder escaped = new StringBuilder(node.length() + 8);
        for (int i = 0; i < node.length(); i++) {
            char ch = node.charAt(i);
            switch (ch) {
                case '"':
                    escaped.append("\\22");
                    break;
                case '&':
                    escaped.append("\\26");
                    break;
                case '\'':
                    escaped.append("\\27");
                    break;
                case '/':
                    escaped.append("\\2f");
                    break;
                case ':':
                    escaped.append("\\3a");
                    break;
                case '<':
                    escaped.append("\\3c");
                    break;
                case '>':
                    escaped.append("\\3e");
                    break;
                case '@':
                    escaped.append("\\40");
                    break;
                case '\\':
                    escaped.append("\\5c");
                    break;
                default:
                    // Every whitespace character, tabs and newlines included, becomes \20.
                    if (Character.isWhitespace(ch)) {
                        escaped.append("\\20");
                    } else {
                        escaped.append(ch);
                    }
            }
        }
        // Locale.ENGLISH keeps the lowercasing independent of the device locale ("I" stays "i"
        // even in Turkish), so one address always gives the same node. The hex escapes are already
        // lowercase.
        builder.append(escaped.toString().toLowerCase(Locale.ENGLISH)).append(isEmail ? "-e" : "-d");
        return builder.toString();
    }

    public static enum BackFillStatus {
        IN_PROCESS(0),
        SUCCESS(1),
        FAILED(2),
        NOT_PRESENT(3),
        DENIED(4),
        CLEAR_DONE(5);

        private final int state;

        private BackFillStatus(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }

    public enum OfferState {
        IDLE(0),
        OFFER_MADE(1),
        OFFER_EDITED(2),
        OFFER_CANCELLED(3),
        COUNTER_OFFER_MADE(4),
        OFFER_ACCEPTED(5),
        PAYMENT_SUCCESSFUL(6);
        private final int state;

        private OfferState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }

        /**
         * Maps a stored int back to a state. Any value outside 0 to 6 gives null, and
         * loadConversation keeps that null as offer_state.
         */
        public static OfferState get(int state) {
            switch (state) {
                case 0:
                    return IDLE;
                case 1:
                    return OFFER_MADE;
                case 2:
                    return OFFER_EDITED;
                case 3:
                    return OFFER_CANCELLED;
                case 4:
                    return COUNTER_OFFER_MADE;
                case 5:
                    return OFFER_ACCEPTED;
                case 6:
                    return PAYMENT_SUCCESSFUL;
            }
            return null;
        }
    }

    /**
     * The codes are not in declaration order (9 and 10 are declared last), so convert with get and
     * getState, not ordinal().
     */
    public enum ServerOfferState {
        New_OFFER(5),
        OFFER_REJECTED_BY_SELLER(6),
        OFFER_ACCEPTED_BY_SELLER(7),
        COUNTER_OFFER_BY_SELLER(8),
        OFFER_WITHDRAWN_BY_BUYER(11),
        COUNTER_OFFER_ACCEPTED_BY_BUYER(12),
        PAYMENT_DONE_AFTER_OFFER(9),
        PAYMENT_DONE_AFTER_COUNTER_OFFER(10);

        private final int state;

        private ServerOfferState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }

        /**
         * Maps server codes 5 to 12 to states by value; any other code gives null.
         */
        public static ServerOfferState get(int state) {
            switch (state) {
                case 5:
                    return New_OFFER;
                case 6:
                    return OFFER_REJECTED_BY_SELLER;
                case 7:
                    return OFFER_ACCEPTED_BY_SELLER;
                case 8:
                    return COUNTER_OFFER_BY_SELLER;
                case 9:
                    return PAYMENT_DONE_AFTER_OFFER;
                case 10:
                    return PAYMENT_DONE_AFTER_COUNTER_OFFER;
                case 11:
                    return OFFER_WITHDRAWN_BY_BUYER;
                case 12:
                    return COUNTER_OFFER_ACCEPTED_BY_BUYER;

            }
            return null;
        }
    }
    /**
     * extras must be non-null. A few known keys are copied as top-level intent extras, and the
     * whole bundle is also attached as "extras1". A "details" bundle carries the email under
     * "jid", along with the ad id and conversation id.
     */
    public static Intent createChatIntent(Context mContext, String email, String adId, long convId, Bundle extras) {
        Intent intent = new Intent(mContext, ChatActivity.class);

        Bundle details = new Bundle();
        details.putString("jid", email);

        if (extras.containsKey("from")) {
            intent.putExtra("from", extras.getString("from"));
        }
        if(extras.containsKey("snb_bucket")) {
            intent.putExtra("snb_bucket",extras.getString("snb_bucket"));
        }
        if (extras.containsKey("adTitle")) {
            intent.putExtra("adTitle", extras.getString("adTitle"));
        }

       if (extras.containsKey("message")) {
            intent.putExtra("message", extras.getString("message"));
       }

        if (extras.containsKey("makeoffer")) {
            intent.putExtra("makeoffer", extras.getBoolean("makeoffer"));
        }
        if (extras.containsKey("reservePrice")) {
            intent.putExtra("reservePrice", extras.getString("reservePrice"));
        }

        details.putString("ad_id", adId);
        details.putLong("conv_id", convId);

        intent.putExtra("extras1", extras);
        intent.putExtra("details", details);

        return intent;
    }

    /**
     * A partial update of one conversation row, matched by _id. -1, null, negative times, empty
     * strings and a non-positive offer price all mean "leave unchanged". A model with _id -1 has
     * no stored row, so nothing is sent.
     */
    public static void updateConversation(Context context, ChatModel conv) {
        if (conv._id == -1)
            return;

        ContentValues values = new ContentValues();

        if (!TextUtils.isEmpty(conv.lastMsg)) {
            values.put("last_message", conv.lastMsg);
        }
        // last_message_from_me is written on every call, so a null from_me resets it to 0 instead
        // of leaving it unchanged.
        if (conv.from_me != null && conv.from_me) {
            values.put("last_message_from_me", 1);
        } else {
            values.put("last_message_from_me", 0);
        }
        if (!TextUtils.isEmpty(conv.vCard)) {
            values.put("vcard", conv.vCard);
        }
        // no_unread is stored in the is_read column.
        if (conv.no_unread != -1) {
            values.put("is_read", conv.no_unread);
        }
        if (conv.is_online != null) {
            values.put("is_online", conv.is_online ? 1 : 0);
        }
        if (conv.time >= 0) {
            values.put("time_stamp", conv.time);
        }
        if (conv.last_seen >= 0) {
            values.put("last_seen", conv.last_seen);
        }
        if (conv.lastStatus != -1) {
            values.put("last_status", conv.lastStatus);
        }
        if (conv.status != -1) {
            values.put("status", conv.status);
        }
        if (conv.offer_state != null) {
            values.put("offer_state", conv.offer_state.getState());
        }
        if (conv.offerId != null) {
            values.put("offer_id", conv.offerId);
        }
        if (conv.payment_link != null) {
            values.put("paymentLink", conv.payment_link);
        }
        // Only positive prices are written, so this method cannot set offer_price back to 0.
        if (conv.offerPrice > 0) {
            values.put("offer_price",conv.offerPrice);
        }
        if (conv.is_seeker != null) {
            values.put("is_seeker", conv.is_seeker ? 1 : 0);
        }
        if (!TextUtils.isEmpty(conv.initType)) {
            values.put("initType", conv.initType);
        }
        if (!TextUtils.isEmpty(conv.notification_title)) {
            values.put("notification_title", conv.notification_title);
        }

        final String where = "_id=?";
        final String[] selection_args = new String[]{Long.toString(conv._id)};

        context.getContentResolver().update(DataProvider.CONVERSATIONS_URI, values, where, selection_args);
    }

    /**
     * A convId of -1 sends nothing. With a null offerID, the update carries no columns.
     */
    public static void updateOfferId(long convId, String offerID, Context context) {
        if (convId == -1)
            return;
        ContentValues values = new ContentValues();
        if(offerID != null) {
            values.put("offer_id", offerID);
        }
        final String where = "_id=?";
        final String[] selection_args = new String[]{Long.toString(convId)};

        context.getContentResolver().update(DataProvider.CONVERSATIONS_URI, values, where, selection_args);
    }
    public static void markMessagesForResend(Context context, ChatModel conversation) {
        //mark the last seen message with to_Send = 3 and the older sent messages
        //with to_Send 0 or 3 with to_Send = 9
        MessageModel msgModel = loadMessageById(context, conversation.last_seen, false);
        if (msgModel == null) {
            return;
        }
        // The loaded model keeps its row id, so updateMessage targets that row by _id.
        msgModel.to_send = 3;
        ChatUtils.updateMessage(context, msgModel);
        final ContentValues values = new ContentValues(1);
        values.put("to_send", 9);
        // Only my own messages strictly older than the marked one change. The marked row, just set
        // to 3, is not turned into 9.
        String where = "conversation_id=? AND from_me=? AND (to_send=? OR to_send=? ) AND time_stamp<?";
        String[] selection_args = new String[]{Long.toString(conversation._id), "1", Integer.toString(0), Integer.toString(3), Long.toString(msgModel.time)};
        context.getContentResolver().update(DataProvider.MESSAGES_URI, values, where, selection_args);

    }

    /**
     * static synchronized locks on the ChatUtils class, so concurrent calls in this process run
     * one at a time. Without an _id, the row is found by packet id plus conversation, and if
     * either is missing it returns -1 without a query. Otherwise it returns the number of rows
     * updated, which is 0 when none matched.
     */
    public static synchronized int updateMessage(Context context, MessageModel msg) {
        String selection;
        String[] selection_args;

        if (msg._id == -1) {
            if (msg.packetId == null || msg.convId < 0) {
                return -1;
            }
            selection = "packet_id=? AND conversation_id=?";
            selection_args = new String[]{msg.packetId, Long.toString(msg.convId)};
        } else {
            selection = "_id=?";
            selection_args = new String[]{Integer.toString(msg._id)};
        }

        final ContentValues contentValues = new ContentValues();

        // Empty text fields and negative times are skipped, so an update cannot blank them.
        if (!TextUtils.isEmpty(msg.body)) {
            contentValues.put("content", msg.body);
        }
        if (msg.time >= 0) {
            contentValues.put("time_stamp", msg.time);
        }
        // is_read is written on every call, so passing false marks the row unread.
        contentValues.put("is_read", msg.is_read ? 1 : 0);
        if (msg.to_send != -1) {
            contentValues.put("to_send", msg.to_send);
        }
        if (!TextUtils.isEmpty(msg.extraParam)) {
            contentValues.put("extra_param", msg.extraParam);
        }
        if (!TextUtils.isEmpty(msg.fileLength)) {
            contentValues.put("file_length", msg.fileLength);
        }
        if (!TextUtils.isEmpty(msg.fileDuration)) {
            contentValues.put("file_duration", msg.fileDuration);
        }
        if (!TextUtils.isEmpty(msg.notificationMsg)) {
            contentValues.put("notification_text", msg.notificationMsg);
        }

        return context.getContentResolver().update(DataProvider.MESSAGES_URI, contentValues, selection, selection_args);
    }

    /**
     * Keeps one contact-card message per conversation and direction: the row whose packet_id is
     * "vcard". Its content is replaced. Only when no such row exists is msg inserted, with its
     * time set to 0.
     */
    public static void saveVCardMessage(Context context, MessageModel msg) {
        String args[] = {Long.toString(msg.convId), "vcard", msg.from_me ? "1" : "0"};
        ContentValues v = new ContentValues();
        v.put("content", msg.body);
        if (context.getContentResolver().update(DataProvider.MESSAGES_URI, v, "conversation_id=? AND packet_id=? AND from_me=?", args) == 0) {
            msg.time = 0;
            insertMessage(context, msg);
        }

        v.clear();

        // For a card received from the other side, the conversation row is also updated from a
        // ChatModel built from the message.
        if (!msg.from_me) {
            updateConversation(context, new ChatModel(msg));
        }
    }

    /**
     * An ad id of 0 is skipped. adStatus and is_sold default to "0" when empty. init is 1 for a
     * seeker, 0 otherwise, and left out when is_seeker is unknown.
     */
    public static void insertAd(Context context, ChatAdModel ad) {

        if (ad.adId == 0)
            return;

        ContentValues v = new ContentValues();

        v.put("ad_id", ad.adId);
        v.put("timestamp", ad.received);
        v.put("image_url", ad.img1);
        v.put("price", ad.price);
        v.put("title", ad.title);
        v.put("subcat_id", ad.subCatId);
        if(!TextUtils.isEmpty(ad.adStatus)){
            v.put("adStatus",ad.adStatus);
        }else {
            v.put("adStatus","0");
        }

        if(!TextUtils.isEmpty(ad.isSold)){
            v.put("is_sold",ad.isSold);
        }else{
            v.put("is_sold","0");
        }

        if (ad.is_seeker != null) {
            v.put("init", ad.is_seeker ? 1 : 0);
            if (ad.is_seeker) {
                boolean isActive = MyChatsActivity.isActive;
            } else {
                boolean isActive = MyChatsActivity.isActive;
            }
        }
        if (!TextUtils.isEmpty(ad.reservePrice)) {
            v.put("reservedPrice", ad.reservePrice);
        }

        context.getContentResolver().insert(DataProvider.ADS_URI, v);
    }

    public static long insertConversation(Context context, ChatModel conv) {
        // Returns -1 without writing when the ad id or remote jid is missing. It also returns -1
        // when the vCard contains the current user's email, compared without regard to case; a
        // logged-out user (no email, as after the reply page) has none to compare.
        if (conv.adId == null || conv.rJid == null || (conv.vCard != null && UserUtils.getUserEmail() != null && conv.vCard.toLowerCase().contains(UserUtils.getUserEmail().toLowerCase())))
            return -1;

        // remote_jid is lowercased with Locale.ENGLISH. loadConversation and findConversationId
        // lowercase their lookup the same way, so a jid in any case finds this row.
        ContentValues v = new ContentValues();

        v.put("ad_id", conv.adId);
        v.put("remote_jid", conv.rJid.toLowerCase(Locale.ENGLISH));
        v.put("last_message", conv.lastMsg);
        if (conv.from_me != null && conv.from_me) {
            v.put("last_message_from_me", 1);
        } else {
            v.put("last_message_from_me", 0);
        }
        v.put("vcard", conv.vCard);
        if (conv.no_unread != -1) {
            v.put("is_read", conv.no_unread);
        }
        if (conv.is_online != null) {
            v.put("is_online", conv.is_online ? 1 : 0);
        }
        if (conv.is_seeker != null) {
            v.put("is_seeker", conv.is_seeker ? 1 : 0);
        }
        if (conv.lastStatus != -1) {
            v.put("last_status", conv.lastStatus);
        }
        if (conv.offer_state != null) {
            v.put("offer_state", conv.offer_state.getState());
        }
        if (conv.offerId != null) {
            v.put("offer_id", conv.offerId);
        }
        if (conv.payment_link != null) {
            v.put("paymentLink", conv.payment_link);
        }

        if (conv.offerPrice > 0) {
            v.put("offer_price",conv.offerPrice);
        }

        // Unlike updateConversation, time_stamp is always written, so a new row gets whatever time
        // the model holds, negative included.
        v.put("time_stamp", conv.time);
        if (!TextUtils.isEmpty(conv.notification_title)) {
            v.put("notification_title", conv.notification_title);
        }

        v.put("unlockState", conv.unlockState);

        if (!TextUtils.isEmpty(conv.initType)) {
            v.put("initType", conv.initType);
        }
        // The new row id is stored in conv._id and returned, so a later updateConversation with
        // this model targets this row.
        conv._id = (int) ContentUris.parseId(context.getContentResolver().insert(DataProvider.CONVERSATIONS_URI, v));

        // Insert Ad if it does not already exists
        if (!conv.adId.equals("0")) {
            // An ad row is created from the conversation only when none exists for this ad id, and
            // an ad id of "0" never gets one. An existing ad row is left as it is, whatever this
            // conversation holds.
            Cursor cursor = null;

            try {
                cursor = context.getContentResolver().query(DataProvider.ADS_URI, MyChatsTreeAdapter.AD_PROJECTION, "ad_id=?", new String[]{conv.adId}, null);
                if (cursor != null) {
                    if (!cursor.moveToFirst()) /* Ad does not exist */ {
                        ChatAdModel ad = new ChatAdModel(conv);
                        ad.is_seeker = conv.is_seeker;
                        ad.received = conv.time;
                        if (!TextUtils.isEmpty(conv.reservePrice)) {
                            ad.reservePrice = conv.reservePrice;
                        }
                        insertAd(context, ad);
                    }
                    cursor.close();
                    cursor = null;
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        return conv._id;
    }

    /**
     * Returns -1 for ad id 0 or when no field has a value, otherwise the number of rows updated.
     * title and price are written together, and only when a title is present.
     */
    public static int updateAd(Context context, ChatAdModel ad) {
        if (ad.adId == 0) {
            return -1;
        }

        ContentValues v = new ContentValues();

        if (ad.received >= 0) {
            v.put("timestamp", ad.received);
        }
        if (!TextUtils.isEmpty(ad.img1)) {
            v.put("image_url", ad.img1);
        }
        if (!TextUtils.isEmpty(ad.title)) {
            v.put("title", ad.title);
            v.put("price", ad.price);
        }
        if (!TextUtils.isEmpty(ad.adStatus)) {
            v.put("adStatus", ad.adStatus);
        }
        if (ad.is_seeker != null) {
            v.put("init", ad.is_seeker ? 1 : 0);
            if (ad.is_seeker) {
                boolean isActive = MyChatsActivity.isActive;
            } else {
                boolean isActive = MyChatsActivity.isActive;
            }
        }


        if (!TextUtils.isEmpty(ad.cityId)) {
            v.put("cityId", ad.cityId);
        }
        if (!TextUtils.isEmpty(ad.gid)) {
            v.put("categoryGid", ad.gid);
        }
        if (!TextUtils.isEmpty(ad.subCatId)) {
            v.put("subcat_id", ad.subCatId);
        }
        if (!TextUtils.isEmpty(ad.adType)) {
            v.put("adType", ad.adType);
        }
        if (!TextUtils.isEmpty(ad.idType)) {
            v.put("adType", ad.adType);
        }
        if(!TextUtils.isEmpty(ad.isSold)){
            v.put("is_sold",ad.isSold);
        }
        if(!TextUtils.isEmpty(ad.reservePrice)){
            v.put("reservedPrice", ad.reservePrice);
        }

        // With no columns to write, -1 is returned before any update. In the update below, older
        // data loses: a stored timestamp of 200 with received 150 matches nothing and returns 0. A
        // negative received writes no timestamp but is still used in the comparison.
        if (v.size() == 0) {
            return -1;
        }

        // Update only when old timestamp <= new timestamp
        return context.getContentResolver().update(DataProvider.ADS_URI, v, "ad_id=? AND timestamp<=?", new String[]{String.valueOf(ad.adId), String.valueOf(ad.received)});
    }

    /**
     * Deletes one message row by its id; the conversation row is not changed.
     */
    public static void deleteMessage(int msgId, Context context) {
        String args[] = {Integer.toString(msgId)};
        context.getContentResolver().delete(DataProvider.MESSAGES_URI, "_id=?", args);
    }

    /* Load Ad Object from adId */

    public static ChatAdModel loadAd(Context context, String adId) {
        // A null ad id returns null without a query.
        if (adId == null)
            return null;

        ChatAdModel ad = null;
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(DataProvider.ADS_URI, MyChatsTreeAdapter.AD_PROJECTION, "ad_id=?", new String[]{adId}, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    ad = new ChatAdModel();
                    // Indices follow the order of MyChatsTreeAdapter.AD_PROJECTION. adFromCursor
                    // reads the same positions, and neither reads index 7.
                    try {
                        // If the stored ad id is not numeric, the whole load returns null; the
                        // finally block still closes the cursor.
                        ad.adId = Long.parseLong(cursor.getString(1));
                    } catch (NumberFormatException ignored) {
                        return null;
                    }
                    ad.img1 = cursor.getString(2);
                    ad.price = cursor.getString(4);
                    ad.title = cursor.getString(3);
                    // init 1 means seeker, matching how insertAd and updateAd write it.
                    ad.is_seeker = cursor.getInt(6) == 1;
                    ad.received = cursor.getLong(5);
                    ad._id = cursor.getInt(0);
                    ad.adStatus = cursor.getString(8);
                    ad.gid = cursor.getString(9);
                    ad.cityId = cursor.getString(10);
                    ad.adType = cursor.getString(11);
                    ad.isSold = cursor.getString(12);
                    ad.subCatId = cursor.getString(13);
                    ad.reservePrice = cursor.getString(14);
                }
                cursor.close();
                cursor = null;
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return ad;
    }

    /**
     * Reads only the first row and moves the cursor there. The cursor stays open for the caller,
     * except when the ad id fails to parse: then it is closed here and null is returned. A null or
     * closed cursor gives null.
     */
    public static ChatAdModel adFromCursor(Cursor cursor) {
        if (cursor == null || cursor.isClosed())
            return null;

        ChatAdModel ad = null;
        if (cursor.moveToFirst()) {
            ad = new ChatAdModel();
            try {
                ad.adId = Long.parseLong(cursor.getString(1));
            } catch (NumberFormatException ignored) {
                cursor.close();
                return null;
            }
            ad.img1 = cursor.getString(2);
            ad.price = cursor.getString(4);
            ad.title = cursor.getString(3);
            ad.is_seeker = cursor.getInt(6) == 1;
            ad.received = cursor.getLong(5);
            ad._id = cursor.getInt(0);
            ad.adStatus = cursor.getString(8);
            ad.gid = cursor.getString(9);
            ad.cityId = cursor.getString(10);
            ad.adType = cursor.getString(11);
            ad.isSold = cursor.getString(12);
            ad.subCatId = cursor.getString(13);
            ad.reservePrice = cursor.getString(14);
        }
        return ad;
    }


    /* Load conversation Object from conversationId */
    public static ChatModel loadConversation(long convId, Context context, String adId, String rJid) {
        // Lookup prefers the ad id and remote jid pair. Only when either is null is convId used,
        // and a negative convId then returns null without a query.
        ChatModel conversation = null;
        String[] selection_args;
        String selection;
        if (adId != null && rJid != null) {
            selection_args = new String[]{adId, rJid.toLowerCase(Locale.ENGLISH)};
            selection = "ad_id=? AND remote_jid=?";

        } else {
            if (convId < 0) {
                return conversation;
            }
            selection_args = new String[]{Long.toString(convId)};
            selection = "_id=?";
        }

        Cursor cursor = null;

        try {
            cursor =
                    context.getContentResolver().query(DataProvider.CONVERSATIONS_URI, MyChatsTreeAdapter.CONVERSATION_PROJECTION, selection, selection_args, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Indices follow MyChatsTreeAdapter.CONVERSATION_PROJECTION, as in
                    // conversationFromCursor. Unlike that method, index 18 (unlockState) is not
                    // read here, so the model keeps its default value.
                    String r_adId = cursor.getString(2);
                    String r_jid = cursor.getString(1);
                    conversation = new ChatModel(r_adId, r_jid);
                    conversation._id = cursor.getInt(0);

                    conversation.is_online = cursor.getInt(6) == 1;
                    conversation.no_unread = cursor.getInt(7);
                    conversation.time = cursor.getLong(5);
                    conversation.lastMsg = cursor.getString(4);
                    conversation.vCard = cursor.getString(3);
                    conversation.last_seen = cursor.getInt(8);
                    conversation.status = cursor.getInt(9);
                    conversation.lastStatus = cursor.getInt(10);
                    // A stored offer state outside 0 to 6 becomes null.
                    conversation.offer_state = OfferState.get(cursor.getInt(11));
                    conversation.is_seeker = cursor.getInt(12) == 1;
                    conversation.offerId = cursor.getString(13);
                    conversation.offerPrice = cursor.getLong(14);
                    conversation.initType = cursor.getString(17);
                    // An empty or null payment link becomes "", so callers always get a non-null
                    // string.
                    if (!TextUtils.isEmpty(cursor.getString(15))) {
                        conversation.payment_link = cursor.getString(15);
                    } else {
                        conversation.payment_link = "";
                    }
                }

                cursor.close();
                cursor = null;
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return conversation;
    }

    /**
     * Reads the first row of a cursor the caller owns, moves it there and leaves it open. A null
     * or empty cursor gives null.
     */
    public static ChatModel conversationFromCursor(Cursor cursor) {
        ChatModel conv = null;

        if (cursor != null && cursor.moveToFirst()) {
            String adId = cursor.getString(2);
            String remoteJid = cursor.getString(1);
            conv = new ChatModel(adId, remoteJid);
            conv._id = cursor.getInt(0);

            conv.is_online = cursor.getInt(6) == 1;
            conv.no_unread = cursor.getInt(7);
            conv.time = cursor.getLong(5);
            conv.lastMsg = cursor.getString(4);
            conv.vCard = cursor.getString(3);
            conv.last_seen = cursor.getInt(8);
            conv.status = cursor.getInt(9);
            conv.lastStatus = cursor.getInt(10);
            conv.offer_state = OfferState.get(cursor.getInt(11));
            conv.is_seeker = cursor.getInt(12) == 1;
            conv.offerId = cursor.getString(13);
            conv.offerPrice = cursor.getLong(14);
            conv.initType = cursor.getString(17);
            // unlockState is read as true only when the column holds 1.
            conv.unlockState = cursor.getInt(18) == 1;
            if (!TextUtils.isEmpty(cursor.getString(15))) {
                conv.payment_link = cursor.getString(15);
            } else {
                conv.payment_link = "";
            }
        }

        return conv;
    }

    /* Find the message _id for a packet id in a conversation */
    public static int findMessageId(long convId, String packetId, Context context) {
        // Returns the first matching _id, or -1 when nothing matches or the query returns null.
        Cursor cursor = context.getContentResolver().query(DataProvider.MESSAGES_URI, new String[]{"_id"}, "packet_id=? AND conversation_id=?", new String[]{packetId, Long.toString(convId)}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int msgId = cursor.getInt(0);
                cursor.close();
                return msgId;
            }
            cursor.close();
        }
        return -1;
    }

    /* Load Message Object from messageId */
    public static MessageModel loadMessageById(Context context, int msgId, boolean addHeaders) {
        // Looks up by row id only; no packet id or conversation is given.
        return loadMessage(context, msgId, null, -1, addHeaders);
    }

    /**
     * Returns a model whenever the query succeeds. If no row matches, the model holds only the _id
     * passed and default fields. It returns null only when addHeaders is set and the message's
     * conversation cannot be loaded. With msgId -1, the row is found by packetId and convId.
     */
    public static MessageModel loadMessage(Context context, int msgId, String packetId, long convId, boolean addHeaders) {
        String selection;
        String[] selection_args;
        MessageModel msg = new MessageModel();
        msg._id = msgId;

        if (msgId == -1) {
            selection_args = new String[]{packetId, Long.toString(convId)};
            selection = "packet_id=? AND conversation_id=?";
        } else {
            selection_args = new String[]{Long.toString(msgId)};
            selection = "_id=?";
        }

        Cursor cursor = context.getContentResolver().query(DataProvider.MESSAGES_URI, messageColumns, selection, selection_args, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                msg._id = cursor.getInt(0);
                msg.convId = cursor.getInt(1);
                msg.from_me = cursor.getInt(4) == 1;
                // The ad id and both ends are taken from the conversation. For from_me true, to is
                // the remote jid and from is "me"; otherwise the reverse.
                if (addHeaders) {
                    ChatModel cm = ChatUtils.loadConversation(msg.convId, context, null, null);
                    if (cm == null) {
                        cursor.close();
                        return null;
                    }
                    msg.adId = cm.adId;
                    msg.to = msg.from_me ? cm.rJid : "me";
                    msg.from = !msg.from_me ? cm.rJid : "me";
                }

                msg.is_read = cursor.getInt(5) == 1;
                msg.time = cursor.getLong(7);
                msg.body = cursor.getString(3);
                msg.packetId = cursor.getString(2);
                msg.to_send = cursor.getInt(6);
                msg.extraParam = cursor.getString(8);
                msg.fileLength = cursor.getString(9);
                msg.fileDuration = cursor.getString(10);
            }
            cursor.close();
        }
        return msg;
    }

    /* Count the messages sent by me in a conversation whose to_send is neither 4 nor 1 */
    public static int countUnread(long convId, ContextWrapper wrapper) {
        // The row whose packet_id is "vcard" is excluded as well.
        String args[] = {Long.toString(convId), "1", Integer.toString(4), Integer.toString(1), "vcard"};
        Cursor cursor = wrapper.getContentResolver().query(DataProvider.MESSAGES_URI, new String[]{"_id"}, "conversation_id=? AND from_me=? AND to_send!=? AND to_send!=? AND packet_id!=?", args, null);

        int count = 0;

        if (cursor != null) {
            // getCount gives the number of matching rows; moving first only tells an empty result
            // apart, which leaves count at 0.
            if (cursor.moveToNext()) {
                count = cursor.getCount();
            }

            cursor.close();
            cursor = null;
        }

        return count;
    }

    /**
     * Sets ad.is_seeker and returns it. Status "1" gives false and "2" gives true. Otherwise, if
     * demail equals the chat email, the result is false. Failing that, with no user email the user
     * counts as seeker; with one, the user is a seeker unless it equals ad.email, ignoring case.
     * Example: null status, empty demail, user "a@x" and ad.email "A@X" give false.
     */
    public static boolean resolveIsSeeker(ChatAdModel ad, String status) {
        if (status != null && status.equalsIgnoreCase("1")) {
            ad.is_seeker = false;
        } else if (status != null && status.equalsIgnoreCase("2")) {
            ad.is_seeker = true;
        } else if (TextUtils.isEmpty(ad.demail)) {
            if (TextUtils.isEmpty(LannovelApplication.userEmail)) {
                ad.is_seeker = true;
            } else {
                ad.is_seeker = !LannovelApplication.userEmail.equalsIgnoreCase(ad.email);
            }
        } else {
            if (ad.demail.equalsIgnoreCase(ChatManager.email)) {
                ad.is_seeker = false;
            } else {
                if (TextUtils.isEmpty(LannovelApplication.userEmail)) {
                    ad.is_seeker = true;
                } else {
                    ad.is_seeker = !LannovelApplication.userEmail.equalsIgnoreCase(ad.email);
                }
            }
        }
        return ad.is_seeker;
    }

    /**
     * The first cursor is closed before the second query replaces it, and whichever cursor is held
     * at the end is closed once.
     */
    public static void updateInitFlags(Context context) {
        Cursor cursor = context.getContentResolver().query(DataProvider.ADS_URI, MyChatsTreeAdapter.AD_PROJECTION, "init=?", new String[]{Integer.toString(1)}, null);
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                boolean isActive = MyChatsActivity.isActive;
            } else {
                cursor.close();
                cursor = context.getContentResolver().query(DataProvider.ADS_URI, null, "init!=?", new String[]{Integer.toString(1)}, null);
                if (cursor != null) {
                    if (cursor.getCount() == 0) {
                        boolean isActive = MyChatsActivity.isActive;
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
    }

    /**
     * A blank ad id or jid gives -1 without a query. The jid is lowercased to match how
     * insertConversation stores it.
     */
    public static long findConversationId(Context context, String adId, String jid) {
        if (TextUtils.isEmpty(adId) || TextUtils.isEmpty(jid)) {
            return -1;
        }
        long convId = -1;
        Cursor cursor = context.getContentResolver().query(DataProvider.CONVERSATIONS_URI, new String[]{"_id"}, "ad_id=? AND remote_jid=?", new String[]{adId, jid.toLowerCase(Locale.ENGLISH)}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                convId = cursor.getLong(0);
            }
            cursor.close();
            cursor = null;
        }
        return convId;
    }

    public static boolean isPacketIdValid(String packetId) {
        if (!packetId.contains("-"))
            return false;

        int count = 0;
        try {
            count = Integer.parseInt(packetId.split("-")[1].split("\\_")[0]);
        } catch (NumberFormatException nfe) {
            return false;
        }

        switch (packetId.charAt(0)) {
            case 'a':
                if (count < 660)
                    return false;
                break;
            case 'i':
                if (count < 270)
                    return false;
                break;
            case 'd':
                if (count < 100)
                    return false;
                break;
            case 'w':
                if (count < 100)
                    return false;
                break;
        }

        return true;
    }

    /**
     * Returns the text after the last "_": "ad_x_12" gives "12", a trailing "_" gives "", and null
     * or no "_" gives null.
     */
    public static String getAfterLastUnderscore(String jid) {
        String intCount = null;
        if (jid != null && jid.contains("_")) {
            int pos = jid.lastIndexOf("_");
            intCount = jid.substring(pos + 1);
        }
        return intCount;
    }

    /**
     * packetId must be non-null, and at least three characters long unless it is "vcard" or starts
     * with "reply". In keys from buildAdKey, index 2 is "s" for a seeker. Seeker keys, "vcard" and
     * "reply" packets return from_me as stored; other ids return its inverse.
     */
    public static boolean isSentByMe(MessageModel msg) {

        if (msg.packetId.equalsIgnoreCase("vcard")) {
            return msg.from_me;
        }

        if (msg.packetId.startsWith("reply")) {
            return msg.from_me;
        }

        if (msg.packetId.charAt(2) == 's') {
            return msg.from_me;
        }

        return !msg.from_me;
    }

    /**
     * Columns are found by name, so column order does not matter. The returned _ID is the
     * argument, not read from the row. An id of -1 returns null without a query.
     */
    public static OneTOOneChatModel loadOneToOneChat(long _id, Context context) {

        if (_id == -1) {
            return null;
        }

        OneTOOneChatModel oneTOOneChatModel = null;

        Cursor cursor =
                context.getContentResolver().query(DataProvider.ONE_TO_ONE_CHATS_URI, null, "_id=?", new String[]{Long.toString(_id)}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                oneTOOneChatModel = new OneTOOneChatModel();
                oneTOOneChatModel._ID = _id;
                oneTOOneChatModel.JID = cursor.getString(cursor.getColumnIndex("jid"));
                oneTOOneChatModel.RName = cursor.getString(cursor.getColumnIndex("r_name"));
                oneTOOneChatModel.unreadCount = cursor.getInt(cursor.getColumnIndex("unread_count"));
            }

            cursor.close();
            cursor = null;
        }

        return oneTOOneChatModel;
    }


    /**
     * Fills the keys "withoutPrice" and "withoutImage", each with its own list; existing entries
     * under those keys are replaced.
     */
    public static void populateAdSuggestions(HashMap<String, SuggestionList> suggestionMap) {
        SuggestionList suggestions = new SuggestionList();
        suggestions.add("What is the price of the vehicle?");
        suggestions.add("Can you please share your contact details?");
        suggestions.add("Can you please share the inspection report?");
        suggestions.add("Can you share more images of the vehicle?");
        suggestions.add("What is the condition of the vehicle?");
        suggestionMap.put("withoutPrice", suggestions);
        suggestions = new SuggestionList();
        suggestions.add("Can you please share the images of the vehicle?");
        suggestions.add("Can you please share your contact details?");
        suggestions.add("Is the price negotiable?");
        suggestions.add("Can you please share the inspection report?");
        suggestions.add("What is the condition of the vehicle?");
        suggestionMap.put("withoutImage", suggestions);
    }


    /**
     * Each key gets a fresh list, so no two keys share an instance and changing one list does not
     * affect another. Keys already present are replaced. Both maps receive the same ten keys.
     */
    public static void populateSuggestionMaps(HashMap<String, SuggestionList> suggestionMap, HashMap<String, SuggestionList> autoSuggestionMap) {
        //Suggestion List separated into multiple categories for multiple sub cat ids

        SuggestionList suggestions = new SuggestionList();
        suggestions.add("Can you please share your contact details?");
        suggestions.add("Is the price negotiable?");
        suggestions.add("Can you please share the inspection report?");
        suggestions.add("What is the condition of the vehicle?");
        suggestions.add("Can you share more images of the vehicle?");
        suggestionMap.put("60", suggestions);

        suggestions = new SuggestionList();
        suggestions.add("Is this property available?");
        suggestions.add("Can you give me the exact location of the property?");
        suggestions.add("Could you please share your contact details?");
        suggestions.add("Is parking available?");
        suggestions.add("Which floor is your flat on?");
        suggestionMap.put("20", suggestions);

        suggestions = new SuggestionList();
        suggestions.add("I'm interested in the job posting.");
        suggestions.add("Could you please share the job profile?");
        suggestions.add("Could you please share your contact details?");
        suggestions.add("What is the expected salary?");
        suggestions.add("What is the location of this job?");
        suggestionMap.put("93", suggestions);

        suggestions = new SuggestionList();
        suggestions.add("Could you please share your contact details?");
        suggestions.add("Can I get some more information about this project?");
        suggestions.add("Where are you currently based out of?");
        suggestions.add("What is  the expected pay?");
        suggestions.add("Is the pay negotiable?");
        suggestionMap.put("123", suggestions);

        suggestions = new SuggestionList();
        suggestions.add("Could you please share your contact details?");
        suggestions.add("What is the fee structure?");
        suggestions.add("What is the course structure and syllabus?");
        suggestions.add("What is  the location for this course? ");
        suggestions.add("How many people are enrolled for this course?");
        suggestionMap.put("194", suggestions);

        suggestions = new SuggestionList();
        suggestions.add("I am interested in your profile.");
        suggestions.add("I would like to meet you.");
        suggestions.add("Could you please share your contact details?");
        suggestions.add("Can you tell me something about yourself?");
        suggestions.add("What is your age? ");
        suggestionMap.put("161", suggestions);

        suggestions = new SuggestionList();
        suggestions.add("Could you please share your contact details?");
        suggestions.add("Can you give me some more details about this?");
        suggestions.add("I am extremely interested in this role.");
        suggestionMap.put("179", suggestions);

        suggestions = new SuggestionList();
        suggestions.add("I am interested in adopting your pet.");
        suggestions.add("Is the price negotiable? ");
        suggestions.add("How old is the pet?");
        suggestions.add("Can you please share your contact details?");
        suggestions.add("Where are you located?");
        suggestionMap.put("246", suggestions);

        suggestions = new SuggestionList();
        suggestions.add("Could you give me some more details about this?");
        suggestions.add("I am interested in this.");
        suggestions.add("Are you a registered organization?");
        suggestions.add("Where are you located?");
        suggestionMap.put("1", suggestions);

        suggestions = new SuggestionList();
        suggestions.add("Could you give me some more details about this?");
        suggestions.add("I am interested in this.");
        suggestions.add("Are you a registered organization?");
        suggestions.add("Where are you located?");
        suggestionMap.put("281", suggestions);

        //Automated Suggestions
        suggestions = new SuggestionList();
        suggestions.add("Please call me for further details.");
        suggestions.add("The vehicle is in good condition.");
        suggestions.add("You can come and inspect the vehicle.");
        suggestions.add("The price is negotiable.");
        suggestions.add("The vehicle has been sold already.");
        autoSuggestionMap.put("60", suggestions);

        suggestions = new SuggestionList();
        suggestions.add("Please call me for further details.");
        suggestions.add("This property is available.");
        suggestions.add("You can come and visit the property.");
        suggestions.add("The price is negotiable.");
        suggestions.add("All the basic amenities are available.");
        autoSuggestionMap.put("20", suggestions);

        suggestions = new SuggestionList();
        suggestions.add("What is your salary expectation?");
        suggestions.add("Could you please share your resume?");
        suggestions.add("Please call me for further details.");
        suggestions.add("Where are you currently working?");
        suggestions.add("How many years of experience do you have?");
        autoSuggestionMap.put("93", suggestions);


        suggestions = new SuggestionList();
        suggestions.add("Please call me for further details.");
        suggestions.add("Please share your profile here.");
        suggestions.add("Where are you currently based out of?");
        suggestions.add("Can I get some more information about this?");
        suggestions.add("The pay is negotiable.");
        autoSuggestionMap.put("123", suggestions);

        suggestions = new SuggestionList();
        suggestions.add("Please call me for further details.");
        suggestions.add("What are your educational qualifications?");
        suggestions.add("Where are you currently based out of?");
        suggestions.add("The fee structure is negotiable.");
        suggestions.add("This course is government recognized.");
        autoSuggestionMap.put("194", suggestions);


        suggestions = new SuggestionList();
        suggestions.add("I would like to meet you.");
        suggestions.add("Can you please call me?");
        suggestions.add("Can you tell me something about yourself?");
        suggestions.add("I am interested in your profile too.");
        suggestions.add("What is your age?");
        autoSuggestionMap.put("161", suggestions);

        suggestions = new SuggestionList();
        suggestions.add("Can you please call me ?");
        suggestions.add("Please share your profile.");
        suggestions.add("Do  you have any prior experience?");
        autoSuggestionMap.put("179", suggestions);

        suggestions = new SuggestionList();
        suggestions.add("The price is negotiable");
        suggestions.add("Can you please call me?");
        suggestions.add("Where are you located?");
        suggestions.add("The pet is healthy and friendly.");
        suggestions.add("We own a kennel and have other pets available.");
        autoSuggestionMap.put("246", suggestions);

        suggestions = new SuggestionList();
        suggestions.add("Please call me for further details.");
        suggestions.add("Where are you located?");
        suggestions.add("Please share your profile.");
        suggestions.add("Can you please share your qualifications?");
        autoSuggestionMap.put("1", suggestions);

        suggestions = new SuggestionList();
        suggestions.add("Please call me for further details.");
        suggestions.add("Where are you located?");
        suggestions.add("Please share your profile.");
        suggestions.add("Can you please share your qualifications?");
        autoSuggestionMap.put("281", suggestions);

    }

    public static String toJidString(String email){
        String node=null;
        if(!TextUtils.isEmpty(email)){
            node= encodeNodeName(email,true);
        }else if(!TextUtils.isEmpty(node)){
            node=encodeNodeName("",false);
        }
        ChatUtils.JID jid=new ChatUtils.JID();
        jid.user=node;
        return jid.toString();
    }

    /**
     * Each constant's one-letter code is its toString, and get maps every code back to its own
     * constant, so all fifteen round-trip. Any other letter gives TEXT.
     */
    public enum MediaType {
        TEXT("t"),
        IMAGE("i"),
        VIDEO("v"),
        VOICE("a"),
        LOCATION("l"),
        CONTACT("c"),
        ESCROW("e"),
        DOCS("d"),
        ACTIONABLE_MSG("s"),
        PROMOTIONAL_MSG("p"),
        CHAT_ASSISTANT("x"),
        CHAT_ASSISTANT_SESSION_START("y"),
        CHAT_ASSISTANT_SESSION_END("z"),
        CHAT_HINT_MESSAGE("h"),
        CHAT_IMA_ALERT("m");

        private final String name;

        MediaType(String ch) {
            name = ch;
        }

        @Override
        public String toString() {
            return name;
        }

        public static MediaType get(char ch) {
            MediaType type = TEXT;
            switch (ch) {
                case 'a':
                    type = VOICE;
                    break;
                case 'i':
                    type = IMAGE;
                    break;
                case 'v':
                    type = VIDEO;
                    break;
                case 'l':
                    type = LOCATION;
                    break;
                case 'c':
                    type = CONTACT;
                    break;
                case 'e':
                    type = ESCROW;
                    break;
                case 'd':
                    type = DOCS;
                    break;
                case 's':
                    type = ACTIONABLE_MSG;
                    break;
                case 'p':
                    type = PROMOTIONAL_MSG;
                    break;
                case 't':
                    type = TEXT;
                    break;
                case 'x':
                    type = CHAT_ASSISTANT;
                    break;
                case 'y':
                    type = CHAT_ASSISTANT_SESSION_START;
                    break;
                case 'z':
                    type = CHAT_ASSISTANT_SESSION_END;
                    break;
                case 'm':
                    type = CHAT_IMA_ALERT;
                    break;
                case 'h':
                    type = CHAT_HINT_MESSAGE;
                    break;
                default:
                    type = MediaType.TEXT;
            }

            return type;
        }
    }


    /**
     * The one-to-one conversation stored under id (the assistant's is 10001): its jid, the name
     * shown for it and its unread count; null when there is none.
     */
    public static OneTOOneChatModel getOneToOneConvModel(Context context, long id) {
        Cursor cursor = context.getContentResolver().query(DataProvider.URI_ONE_TO_ONE_CHATS,
                new String[]{"_id", "jid", "r_name", "unread_count"}, "_id=?", new String[]{Long.toString(id)}, null);
        if (cursor == null) {
            return null;
        }
        // The cursor is closed in finally whether or not a row was found.
        try {
            return cursor.moveToFirst()
                    ? new OneTOOneChatModel(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3))
                    : null;
        } finally {
            cursor.close();
        }
    }

    /** Stores a one-to-one conversation's jid, name and unread count under its id. */
    public static void updateOneToOneConversation(Context context, OneTOOneChatModel model) {
        // Only jid, r_name and unread_count are written; time_stamp keeps the value set at
        // creation.
        ContentValues values = new ContentValues();
        values.put("jid", model.JID);
        values.put("r_name", model.RName);
        values.put("unread_count", model.unreadCount);
        context.getContentResolver().update(DataProvider.URI_ONE_TO_ONE_CHATS, values, "_id=?", new String[]{Long.toString(model._ID)});
    }

    /** Stores a new one-to-one conversation under the given id. */
    public static void createOneToOneChatConversation(Context context, String jid, String name, int unreadCount, long id) {
        // The caller supplies _id, so a chat can be stored under a fixed id such as 10001.
        // time_stamp records the time of insertion.
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("jid", jid);
        values.put("r_name", name);
        values.put("unread_count", unreadCount);
        values.put("time_stamp", System.currentTimeMillis());
        context.getContentResolver().insert(DataProvider.URI_ONE_TO_ONE_CHATS, values);
    }

    /**
     * Ids shorter than five characters and the control ids "typing", "presence" and "vcard" count
     * as text. Otherwise the letter at index 4 decides: "adsoi42-660_x" gives 'i', which is IMAGE.
     */
    public static MediaType getMediaType(String packetId) {
        if (packetId == null || packetId.length() < 5 || packetId.equals("typing") || packetId.equals("presence") || packetId.equals("vcard")) {
            return MediaType.TEXT;
        }

        return MediaType.get(packetId.charAt(4));
    }

    /**
     * Uses the same guards as getMediaType but reads index 5, the character after the media
     * letter.
     */
    public static MediaType getSubMediaType(String packetId) {
        if (packetId == null || packetId.length() < 5 || packetId.equals("typing") || packetId.equals("presence") || packetId.equals("vcard")) {
            return MediaType.TEXT;
        }

        return MediaType.get(packetId.charAt(5));
    }

    /**
     * Matches substrings anywhere in the name, case-sensitive, in this order. So "a.pdf.txt" gives
     * application/pdf, "report.docx" matches ".doc", and upper-case "X.JPG" gives null. Every
     * image match, png included, returns "image/jpg".
     */
    public static String getMimeType(final String name) {
        if (name.contains(".pdf"))
            return "application/pdf";
        if (name.contains(".txt"))
            return "text/plain";
        if (name.contains(".doc"))
            return "application/msword";
        if (name.contains("jpg") || name.contains("png") || name.contains("jpeg"))
            return "image/jpg";
        else
            return null;
    }

    public enum ACTIONABLE_MSG_TYPE {
        MSG_IMAGE_BUTTON("image"),
        FORM("form"),
        TEXT("text"),
        LINK("link"),
        SILENT("silent"),
        NOT_DEFINED("not_defined");

        public String type;

        ACTIONABLE_MSG_TYPE(String type){
            this.type = type;
        }

        /**
         * name must be non-null, since a switch on a null String throws NullPointerException.
         * Unknown names, "not_defined" included, give NOT_DEFINED, and "image" maps to
         * MSG_IMAGE_BUTTON.
         */
        public static ACTIONABLE_MSG_TYPE get(String name){
            switch (name){
                case "form":
                    return FORM;
                case "text":
                    return TEXT;
                case "image":
                    return MSG_IMAGE_BUTTON;
                case "link":
                    return LINK;
                case "silent":
                    return SILENT;
                default:
                    return NOT_DEFINED;
            }
        }

        public String getType(){
            return type;
        }
    }
}
