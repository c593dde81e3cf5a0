/*
 * Turns one push message's key/value data into stored records and Android status-bar
 * notifications. notifyUser copies the map into a Bundle and records a "notification_received"
 * analytics event. It then fills a NotificationModel with the common fields and branches on the
 * "t" value to save leads, chat messages, popups or settings, and to decide whether anything is
 * shown. A shown notification is deferred through RepeatAction, handed to the image notification
 * manager, or built directly by showNotification, which adds style, sound and the buttons from
 * addActions. Chat pushes pass through saveToMessageDB, which writes them with saveToDbMsgWithAd
 * or saveToDbMsgWithoutAd, while static fields keep the latest chat state between calls.
 */
package com.lannovel.fcm;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.analytics.AnalyticsHelper;
import com.lannovel.android.analytics.AnalyticsManager;
import com.lannovel.android.analytics.Event;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.api.ImageNotificationManager;
import com.lannovel.chat.ChatManager;
import com.lannovel.chat.ChatNotificationUtils;
import com.lannovel.chat.ChatNotificationUtils.CHAT_NOTIFICATION_STATUS;
import com.lannovel.chat.ChatUtils;
import com.lannovel.chat.ChatUtils.ACTIONABLE_MSG_TYPE;
import com.lannovel.chat.ChatUtils.MediaType;
import com.lannovel.chat.activities.ChatActivity;
import com.lannovel.database.DataProvider;
import com.lannovel.escrow.Constants;
import com.lannovel.escrow.selltoquikr.NetworkCall;
import com.lannovel.models.ChatAdModel;
import com.lannovel.models.ChatModel;
import com.lannovel.models.MessageModel;
import com.lannovel.models.notifications.ActionModel;
import com.lannovel.models.notifications.NotificationModel;
import com.lannovel.models.notifications.OneTOOneChatModel;
import com.lannovel.notifications.NotificationsHelper;
import com.lannovel.notifications.actions.RepeatAction;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.models.LeadReplyModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.NotificationUtils;
import com.lannovel.old.utils.SettingsUtils;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.services.NotificationActionService;
import com.lannovel.services.LannovelBazaarService;
import com.lannovel.utils.LogUtils;
import com.lannovel.utils.LannovelBazaarUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance fields. notifyUser and the message-saving helpers are instance methods that
 * read no instance state. showNotification, makeNoise and addActions are static and need only a
 * Context, a builder and a fully filled NotificationModel.
 */
public class GCMIntentService {
    private static final String TAG = LogUtils.makeLogTag(GCMIntentService.class);
    public static final int NORMAL_NOTIFICATION_ID = 21;
    /**
     * These four counter ids equal the second argument notifyUser passes to
     * NotificationUtils.incNotifCount: 1 for a reply, 2 for "vad" and "vadnew", 3 for "pad", and 4
     * when a reply carries isFreeAd.
     */
    public static final int BGS_NEW_REPLIES_COUNT = 1;
    public static final int BGS_NEW_VERIFIED_COUNT = 2;
    public static final int BGS_NEW_PREMIUM_COUNT = 3;
    public static final int BGS_NEW_PREMIUM_REPLIES_COUNT = 4;
    /**
     * Action of the broadcast sent at the end of each notifyUser call. It goes out after
     * exceptions too, but not after the two early returns, and it does not depend on whether a
     * notification was shown.
     */
    public static final String NEW_FEEDS_ARRIVED = "new_feeds_arrived";
    /**
     * Results of the last chat push's inserts into NotificationUtils' per-ad and per-sender lists,
     * written by the chat branch of notifyUser.
     */
    static boolean showMyChatsFlag;
    static boolean showMyChatsFlagJid;
    /**
     * Message list returned by NotificationUtils.insertChatNotiMsg for the latest chat push;
     * showNotification builds its chat layout from ChatNotificationUtils.getUnreadMessages, not
     * from this field.
     */
    public static String[] chatMsgs = null;
    /**
     * Body text of the latest non-chat notification built by showNotification.
     */
    public static String notificationText = null;
    /**
     * Set to 1 when a chat push reaches the display path; nothing in this class sets it back.
     */
    public static int inboxStyleNotif = 0;

    /**
     * Issues a notification to inform the user that server has sent a message.
     * @param notificationModel Notification Model.
     * @param context Context
     */
    @SuppressLint("NewApi")
    public static void showNotification(Context context,
                                        NotificationModel notificationModel) {
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The action is derived from the notification type, and the pid, context, upid and
        // scenario extras ride on the same intent, so they are available when the tap broadcast is
        // handled.
        notificationModel.intent.setAction(NotificationsHelper.getAction(notificationModel.notificationType));
        notificationModel.intent.putExtra("pid", notificationModel.popupId);
        notificationModel.intent.putExtra("context", notificationModel.context);
        notificationModel.intent.putExtra("upid", notificationModel.upid);
        notificationModel.intent.putExtra("notification_scenario", notificationModel.scenario);

        // Only a doPlaySound of exactly 1 adds the makeNoise sound; the default notification sound
        // is set on the builder further down in every case.
        if (notificationModel.doPlaySound == 1)
            makeNoise(context);

        // The current time as request code gives each notification its own PendingIntent, and
        // FLAG_CANCEL_CURRENT drops any earlier one with the same code, so extras from a previous
        // push are not reused. The int cast keeps only the low 32 bits of the millisecond value.
        PendingIntent contentIntent = PendingIntent.getBroadcast(
                context,
                (int) System.currentTimeMillis(),
                notificationModel.intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        // Stacked notifications take a fresh id from the shared id provider, so each one stays
        // visible; all others share id 500, so a new unstacked notification replaces the previous
        // one.
        int id;
        if (notificationModel.stackNotification) {
            id = com.lannovel.notifications.NotificationManager.getInstance().getDefaultIdProvider().getNextId();
        } else {
            id = 500;
        }

        // An escrow notification saved for in-app display carries customId, copied from its
        // database row's timestamp by setCustomNotificationId; that value, cut to an int, replaces
        // both the provider id and 500.
        if ("escrow".equalsIgnoreCase(notificationModel.tag) && notificationModel.customId != 0) {
            id = Long.valueOf(notificationModel.customId).intValue();
        }

        // The wrapping happens after the escrow override, so the wrapper receives the final id,
        // passed both as notification id and as request code.
        if (notificationModel.stackNotification) {
            contentIntent = NotificationsHelper.getWrapperIntent(id, id, context, contentIntent);
        }

        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = NotificationsHelper.getBuilder(context, notificationModel);
        builder.setContentIntent(contentIntent).setSound(uri);

        // Only stacked notifications get a delete intent; it wraps no inner intent and uses
        // getDeleteRC(id) as its request code instead of the id the content intent uses.
        if (notificationModel.stackNotification) {
            PendingIntent deleteIntent = NotificationsHelper.getWrapperIntent(id,
                    NotificationsHelper.getDeleteRC(id),
                    context,
                    null);
            builder.setDeleteIntent(deleteIntent);
        }

        // Type 1003 is set only by notifyUser's chat branch; its layout comes from the stored
        // unread chat messages rather than from contentText.
        if (notificationModel.notificationType == 1003) {
            String[] chatMsgs = ChatNotificationUtils.getUnreadMessages(context);

            // A single unread message is shown both as the collapsed line and as expandable big
            // text.
            if (chatMsgs.length == 1) {
                NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
                bigStyle.setBigContentTitle(notificationModel.title);
                bigStyle.bigText(chatMsgs[0]);
                builder.setContentText(chatMsgs[0]);
                builder.setStyle(bigStyle);
            } else {
                // Use a InboxStyle notification
                NotificationCompat.InboxStyle multiMsgStyle = new NotificationCompat.InboxStyle();
                multiMsgStyle.setBigContentTitle(notificationModel.title);
                // At most the first four messages become lines; the bound check inside skips
                // missing entries when there are fewer.
                for (int i = 0; i < 4; i++) {
                    if (i < chatMsgs.length) {
                        multiMsgStyle.addLine(chatMsgs[i]);
                    }
                }
                // Overflow is summarised: with 7 messages the first four are listed and the
                // summary reads "3 more messages"; with 5 it reads "1 more message".
                if (chatMsgs.length > 4) { // We have more than four lines...
                    int delta = chatMsgs.length - 4;
                    multiMsgStyle.setSummaryText(Integer.toString(delta)
                            + ((delta > 1) ? " more messages" : " more message"));
                }
                builder.setStyle(multiMsgStyle);
            }
        } else {
            // Every other type shows contentText as big text at maximum priority, and setWhen(0)
            // gives the notification the timestamp value 0.
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(notificationModel.title);
            bigTextStyle.bigText(notificationModel.contentText);
            notificationText = notificationModel.contentText;
            builder.setPriority(NotificationCompat.PRIORITY_MAX).setWhen(0);
            builder.setStyle(bigTextStyle);
        }

        // Buttons are added with the final id, so their request codes and wrappers belong to this
        // notification.
        addActions(id, builder, notificationModel);

        Notification buildNotification = builder.build();
        // Auto-cancel removes the notification from the bar once it is tapped.
        buildNotification.flags |= Notification.FLAG_AUTO_CANCEL;

        // Any notification already posted under this id, such as an earlier unstacked one on 500,
        // is removed first and then posted again with the new content.
        nm.cancel(id);
        nm.notify(id, buildNotification);
    }

    /**
     * Plays the default notification sound on the alarm stream, but only when no call is active or
     * ringing, the ringer is in normal mode and the "push_sound" preference, true by default,
     * allows it.
     */
    public static void makeNoise(Context context) {

        boolean isChatting = false;
        boolean hasGSM = false;
        boolean bRingerMode = false;
        boolean vibrateMode = false;

        SharedPreferences settings = UserUtils.getSharedPrefs(context);

        AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);

        // MODE_IN_CALL and MODE_RINGTONE both block the sound, and so do the silent and vibrate
        // ringer modes checked below.
        if (audioManager.getMode() == AudioManager.MODE_IN_CALL)
            isChatting = true;

        if (audioManager.getMode() == AudioManager.MODE_RINGTONE)
            hasGSM = true;

        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT)
            bRingerMode = true;

        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
            vibrateMode = true;
        }

        // The inner test repeats the outer checks and adds the vibrate condition, so the sound
        // plays only in normal ringer mode.
        if (!isChatting && !hasGSM && !bRingerMode
                && settings.getBoolean("push_sound", true)) {
            // We have to make a noise....
            if (!bRingerMode && !vibrateMode && !isChatting && !hasGSM) {

                MediaPlayer mPlayer = null;
                try {
                    mPlayer = new MediaPlayer();
                    // The volume is set only when the notification tab setting is "1"; the stored
                    // volume must be a float string such as "0.5", applied to both channels, and a
                    // non-numeric value throws into the outer catch, whose finally releases the
                    // player.
                    String tabName = NotificationUtils
                    .getNotificationTab(context);
                    if (tabName != null && tabName.equals("1")) {

                        String volume = SettingsUtils.getVolume(context);

                        if (volume != null && volume.length() > 0) {
                            mPlayer.setVolume(Float.valueOf(volume), Float
                                    .valueOf(volume));
                        }

                    }
                    try {
                        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                        if (notification !=null) {
                            mPlayer.setDataSource(context, notification);

                            final AudioManager audioManager1 = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

                            // When the alarm stream volume is zero the player is never started,
                            // and the finally block below releases it.
                            if (audioManager1.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
                                // play the notification sound on the alarm stream
                                mPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
                                // Once started, the player releases itself on completion; clearing
                                // the local reference stops the finally block from releasing it
                                // during playback.
                                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        mp.release();
                                    }
                                });
                                mPlayer.prepare();
                                mPlayer.start();
                                mPlayer = null;
                            }
                        }
                    } catch (Exception e) {
                        // Failures while loading or preparing the sound are ignored; the player,
                        // not yet started, is still released in the finally block.
                        ;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (mPlayer != null) {
                        mPlayer.release();
                    }
                }
            }
        }
    }

    /**
     * Adds one button per ActionModel, each starting NotificationActionService with the action,
     * the whole model, the notification id and the tracking extras. A null builder or a missing or
     * empty action list adds nothing.
     */
    public static final void addActions(int id, NotificationCompat.Builder builder, NotificationModel notificationModel) {
        if (builder != null && notificationModel.actionModels != null && !notificationModel.actionModels.isEmpty()) {
            for (ActionModel actionModel : notificationModel.actionModels) {
                // The application context is used here, so the static method needs no Context
                // argument.
                Intent intent = new Intent(LannovelApplication.context, NotificationActionService.class);
                intent.putExtra("com.lannovel.intent.extra.ACTION", actionModel);
                intent.putExtra("com.lannovel.intent.extra.NOTIFICATION_MODEL", notificationModel);
                intent.putExtra(Intent.EXTRA_UID,id);
                intent.putExtra("pid", notificationModel.popupId);
                intent.putExtra("context", notificationModel.context);
                intent.putExtra("upid", notificationModel.upid);
                intent.putExtra("label", actionModel.name);
                // Addition binds before shift, so this is id << (actionModel.id + 4): id 3 with
                // action id 1 gives 3 << 5 = 96, and action id 2 gives 192, so buttons on one
                // notification get separate PendingIntents under FLAG_UPDATE_CURRENT. Java takes
                // the shift count modulo 32.
                int requestCode = id << actionModel.id + 4;
                PendingIntent pendingIntent = PendingIntent.getService(LannovelApplication.context, requestCode,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Stacked notifications wrap each button the same way as the content intent,
                // reusing the button's request code.
                if (notificationModel.stackNotification) {
                    pendingIntent = NotificationsHelper.getWrapperIntent(id,
                            requestCode, LannovelApplication.context, pendingIntent);
                }
                builder.addAction(ActionModel.getActionIconRes(actionModel),
                        actionModel.name,
                        pendingIntent);
            }
        }
    }

    /**
     * Handles one push payload in which every value is a string. Analytics are recorded before any
     * filtering, so dropped pushes are still counted. The dispatch runs inside one try: a parse
     * error or a missing required key ends processing without a notification, yet the feed
     * broadcast is still sent.
     */
    public void notifyUser(Context context, Map<String, String> data) {
        Bundle extras = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        trackAnalytics(context, extras);
        // Defaults are empty strings and a count of 1, so each branch overwrites only what its
        // payload supplies.
        NotificationModel notificationModel = new NotificationModel();
        notificationModel.intent = new Intent();
        notificationModel.text = "";
        notificationModel.contentText = "";
        notificationModel.title = "";
        notificationModel.count = 1;
        notificationModel.popupId = extras.getString("pid");
        notificationModel.scenario = extras.getString("notif_scenario");
        notificationModel.packetId = extras.getString("packetId");
        notificationModel.imageUrl = extras.getString("imgurl");
        notificationModel.deeplink = extras.getString("deeplink");
        notificationModel.context = extras.getString("context");
        notificationModel.upid = extras.getString("upid");
        // "stack" must equal "true", in any case, to stack; a missing or other value gives false.
        notificationModel.stackNotification = Boolean.parseBoolean(extras.getString("stack", "false"));
        notificationModel.actionModels = com.lannovel.notifications.NotificationUtils.getActions(extras);

        try {
            String email = extras.getString("email");
            String type = extras.getString("t");
            boolean showNotif = false;
            // Without an email only chat and instaconnect pushes go on; a missing "t" also passes
            // this test, becomes "" below and then matches no branch.
            if (email == null && type != null && !type.equals("chat")
                    && !type.equals("instaconnect")) {
                return;
            }
            // A non-numeric priority throws here, which ends processing through the outer catch.
            if (!TextUtils.isEmpty(extras.getString("priority")))
                Integer.parseInt(extras
                        .getString("priority"));

            if (TextUtils.isEmpty(type))
                type = "";

            // Reply push: counter 1 is bumped and type 1000 set before any parsing, so the counter
            // rises even when a later parse fails.
            if (type.equals("rep")) {
                NotificationUtils.incNotifCount(context, 1, 1);
                notificationModel.notificationType = 1000;

                // nid, adId and repId are required; a missing or non-numeric value throws, and
                // nothing further happens for this push.
                notificationModel.nid = Long.parseLong(extras.getString("nid"));
                String imgCount = extras.getString("imgCount");

                long adId = Long.parseLong(extras.getString("adId"));
                long repId = Long.parseLong(extras.getString("repId"));

                String tlt = extras.getString("tlt");
                String itemEmail = extras.getString("item_email");
                String mob = extras.getString("mob");
                String crc = extras.getString("crc");
                String ttl = extras.getString("title");
                String isFreeAd = extras.getString("isFreeAd");
                String gmCatId = extras.getString("gmcatid");

                // A missing isFreeAd leaves the flag at 1; a present one is parsed and also bumps
                // counter 4.
                long is_free_ad_flag = 1;
                if (!TextUtils.isEmpty(isFreeAd)) {
                    is_free_ad_flag = Long.parseLong(isFreeAd);
                    NotificationUtils.incNotifCount(context, 4, 1);
                }

                // Optional numeric fields fall back to 0, so a push without "crc" stores emailCRC
                // 0 and one without "ts" stores created 0.
                long crc_l = 0;
                long gmCatId_l = 0;
                if (!TextUtils.isEmpty(crc)) {
                    crc_l = Long.parseLong(crc);
                }
                if (!TextUtils.isEmpty(gmCatId)) {
                    gmCatId_l = Long.parseLong(gmCatId);
                }
                String ts = extras.getString("ts");
                int ts_int = 0;
                if (!TextUtils.isEmpty(ts))
                    ts_int = Integer.parseInt(ts);

                if (tlt == null)
                    tlt = "";

                notificationModel.intent.putExtra("dest", 1);

                // "chat_cities" is a comma list of city ids such as "1,5,9"; a reply whose "cid"
                // is in it is also stored as a chat message for the ad.
                List<String> chatCities = null;
                if (!TextUtils.isEmpty(KeyValue.getString(context, "chat_cities", null))) {
                    chatCities = new ArrayList<String>(Arrays.asList(KeyValue.getString(context, "chat_cities", null).split(",")));
                }

                String cityId = extras.getString("cid");
                if (!TextUtils.isEmpty(cityId) && (chatCities != null) && (chatCities.contains(cityId)))
                    saveToMessageDB(extras, adId);

                // For a reply, itemId holds repId and actionId holds adId; the ad branch puts the
                // ad id and alert id into the same two fields.
                LeadReplyModel lead = new LeadReplyModel();

                lead.nid = notificationModel.nid;
                lead.emailCRC = crc_l;
                lead.imgCount = imgCount;
                lead.gMetaCategoryId = gmCatId_l;
                lead.itemId = repId;
                lead.actionId = adId;
                notificationModel.adType = 1;
                lead.type = 1;
                lead.content = tlt;
                lead.adTitleForReply = ttl;
                lead.email = itemEmail;
                lead.isFreeAd = is_free_ad_flag;
                // Non-digits are stripped from the mobile, so "+1 (555) 010" becomes "1555010"; a
                // null or empty mobile is kept as it is.
                lead.mobile = !TextUtils.isEmpty(mob) ? mob.replaceAll("[^0-9]", "") : mob;
                lead.created = ts_int;

                // The notification is shown only if saveHelper reports the lead as saved.
                boolean saved = lead.saveHelper(context);
                showNotif = saved;

                int count = 0;
                if (showNotif) {
                    // The count from insertNotification is replaced below by "totalUnreadCount",
                    // which is required: when it is missing the parse throws and nothing is shown,
                    // although the lead is already saved.
                    count = NotificationUtils.insertNotification(
                            context, 1);

                    String notifText = extras
                            .getString("notifText");
                    String notifTitle = extras
                            .getString("notifBarLine1");
                    String notifSubTitle = extras
                            .getString("notifBarLine2");
                    // notifText, notifBarLine1 and notifBarLine2 override text, title and
                    // contentText each only when non-empty.
                    if (!TextUtils.isEmpty(notifText)) {
                        notificationModel.text = notifText;
                    }
                    if (!TextUtils.isEmpty(notifTitle)) {
                        notificationModel.title = notifTitle;
                    }
                    if (!TextUtils.isEmpty(notifSubTitle)) {
                        notificationModel.contentText = notifSubTitle;
                    }

                    count = Integer.parseInt(extras
                            .getString("totalUnreadCount"));
                    notificationModel.count = count;
                }
            } else if (type.equals("ad") || type.equals("pad")
                    || type.equals("vad")|| type.equals("vadnew") || type.equals("fad")) {
                // "pad" bumps counter 3 and "vad" or "vadnew" counter 2; "ad" and "fad" bump no
                // counter.
                if (type.equals("pad"))
                    NotificationUtils.incNotifCount(context, 3, 1);
                else if (type.equals("vad") || type.equals("vadnew"))
                    NotificationUtils.incNotifCount(context, 2, 1);
                notificationModel.notificationType = 2;

                // "at" holds the last seen "z" marker; a push with no z, or with the same z as
                // before, is skipped without saving or showing anything. curAt cannot be null
                // after the fallback to "".
                String curAt = KeyValue.getValue(context,
                        "at");
                if (curAt == null)
                    curAt = "";
                String imgCount = extras.getString("imgCount");
                String z = extras.getString("z");
                if (curAt != null && z != null && !curAt.equals(z)) {
                    // The new marker is stored before any parsing, so a later parse failure still
                    // marks this z as seen.
                    KeyValue.insertKeyValue(context, "at",
                            z);
                    notificationModel.nid = Long.parseLong(extras
                            .getString("nid"));
                    long adId = Long.parseLong(extras
                            .getString("adId"));
                    String sAlertId = extras.getString("alertId");
                    long alertId;
                    // An alertId that is missing, empty or not all digits, such as "abc", gives 0
                    // instead of throwing.
                    if (sAlertId == null || sAlertId.length() <= 0 || !TextUtils.isDigitsOnly(sAlertId)) {
                        alertId = 0;
                    } else {
                        alertId = Long.parseLong(extras
                                .getString("alertId"));
                    }
                    String gmCatId = extras.getString("gmcatid");
                    String imgUrl = null;
                    if (!TextUtils.isEmpty(extras.getString("img"))) {
                        imgUrl = extras.getString("img");
                    }

                    long gmCatId_l = 0;
                    if (!TextUtils.isEmpty(gmCatId)) {
                        gmCatId_l = Long.parseLong(gmCatId);
                    }

                    String tlt = extras.getString("tlt");
                    String itemEmail = extras.getString("item_email");
                    String mob = extras.getString("mob");
                    String ts = extras.getString("ts");
                    String crc = extras.getString("crc");

                    long crc_l = 0;

                    if (!TextUtils.isEmpty(crc)) {
                        crc_l = Long.parseLong(crc);
                    }

                    int ts_int = 0;
                    if (!TextUtils.isEmpty(ts))
                        ts_int = Integer.parseInt(ts);

                    notificationModel.intent
                            .putExtra(
                                    "dest",
                                    1);

                    if (tlt == null)
                        tlt = "";

                    LeadReplyModel lead = new LeadReplyModel();

                    lead.price = extras.getString("price");
                    lead.attributes = extras.getString("attributes");

                    lead.emailCRC = crc_l;
                    String isVisible = extras.getString("isVisible");
                    lead.nid = notificationModel.nid;
                    lead.imgCount = imgCount;
                    lead.itemId = adId;
                    lead.actionId = alertId;
                    lead.gMetaCategoryId = gmCatId_l;

                    // smType is optional: a missing or non-numeric value leaves sm_type unchanged,
                    // and any non-zero value switches the notification type from 2 to 1001.
                    try {
                        lead.sm_type = Integer.parseInt(extras.getString("smType"));
                    } catch (NumberFormatException ex) {
                    }
                    if (lead.sm_type != 0) {
                        notificationModel.notificationType = 1001;
                    }

                    lead.sm_email_address = extras.getString("smEmail");
                    lead.sm_uname = extras.getString("smUname");

                    // Visibility defaults to true; only a present value other than "Y", in any
                    // case, hides the lead.
                    lead.isVisible = (TextUtils.isEmpty(isVisible) || isVisible.equalsIgnoreCase("Y")) ? true
                            : false;
                    // Lead types by push type: ad 2, pad 7, vad 8, vadnew 9, fad 11; adType copies
                    // the result below.
                    if (type.equals("ad"))
                        lead.type = 2;
                    else if (type.equals("pad"))
                        lead.type = 7;
                    else if (type.equals("vad"))
                        lead.type = 8;
                    else if (type.equals("vadnew"))
                        lead.type = 9;
                    else if (type.equals("fad"))
                        lead.type = 11;

                    if (type.equals("ad"))
                        lead.adStyle = extras.getString("adStyle");

                    notificationModel.adType = lead.type;
                    lead.content = tlt;
                    lead.email = itemEmail;
                    lead.imgUrl = imgUrl;
                    lead.mobile = !TextUtils.isEmpty(mob) ? mob.replaceAll("[^0-9]", "") : mob;
                    lead.created = ts_int;
                    lead.meta_attributes = extras.getString("filter");

                    boolean saved = lead.saveHelper(context);
                    showNotif = saved;

                    int count = 0;

                    // Display follows the reply rules, with insertNotification category 2 and the
                    // same required totalUnreadCount.
                    if (showNotif) {
                        count = NotificationUtils.insertNotification(
                                context, 2);

                        String notifText = extras
                                .getString("notifText");
                        String notifTitle = extras
                                .getString("notifBarLine1");
                        String notifSubTitle = extras
                                .getString("notifBarLine2");
                        if (!TextUtils.isEmpty(notifText)) {
                            notificationModel.text = notifText;
                        }
                        if (!TextUtils.isEmpty(notifTitle)) {
                            notificationModel.title = notifTitle;
                        }
                        if (!TextUtils.isEmpty(notifSubTitle)) {
                            notificationModel.contentText = notifSubTitle;
                        }
                        count = Integer.parseInt(extras
                                .getString("totalUnreadCount"));
                        notificationModel.count = count;
                    }

                }
            } else if (type.equals("upgrade")) {

                // Type 3; the version defaults to the running one, so a missing or unparsable
                // "version" counts as the same version.
                notificationModel.notificationType = 3;
                float version = LannovelApplication.APP_VERSION;

                try {
                    version = Float.parseFloat(extras
                            .getString("version"));
                } catch (Exception e) {
                    ;
                }

                // A different version, whether higher or lower, saves a non-empty popupTxt and the
                // text but leaves showNotif false, so no notification appears.
                if (version != LannovelApplication.APP_VERSION) {
                    String popupText = extras.getString("popupTxt");

                    if (!TextUtils.isEmpty(popupText)) {
                        KeyValue.insertKeyValue(context,
                                "popupTxt", popupText);
                    }

                    notificationModel.text = extras.getString("text");
                    showNotif = false;
                } else {
                    if (type.equalsIgnoreCase("generic_popup")) {
                        HashMap<String, String> objectMap = new HashMap<String, String>();
                        objectMap.put("showPosition", extras.getString("showPosition"));
                        objectMap.put("title", extras.getString("title"));
                        objectMap.put("upid", extras.getString("upid"));
                        objectMap.put("pid", extras.getString("pid"));
                        objectMap.put("desc", extras.getString("desc"));
                        objectMap.put("actiontext", extras.getString("actiontext"));
                        objectMap.put("action", extras.getString("action"));
                        objectMap.put("expiry", extras.getString("expiry"));
                        objectMap.put("footer", extras.getString("footer"));
                        objectMap.put("email", extras.getString("email"));
                        objectMap.put("q", extras.getString("q"));
                        objectMap.put("expiry", extras.getString("expiry"));
                        objectMap.put("notif_text1", extras.getString("notif_text1"));
                        objectMap.put("notif_text2", extras.getString("notif_text2"));
                        objectMap.put("notif_title", extras.getString("notif_title"));

                        if (extras.containsKey("imgurl")) {
                            objectMap.put("imgurl", extras
                                    .getString("imgurl"));
                        }
                        if (extras.containsKey("dlink")) {
                            objectMap.put("dlink", extras
                                    .getString("dlink"));
                        }

                        JSONObject popupJO = new JSONObject(objectMap);


                        if (!TextUtils.isEmpty(notificationModel.text)) {
                        } else {
                            notificationModel.text = "New version of Acme Application is available";
                        }

                        notificationModel.contentText = notificationModel.text;

                        String notifText = extras.getString("notifText");
                        String notifTitle = extras.getString("notifBarLine1");
                        String notifSubTitle = extras.getString("notifBarLine2");
                        if (!TextUtils.isEmpty(notifText)) {
                            notificationModel.text = notifText;
                        }
                        if (!TextUtils.isEmpty(notifTitle)) {
                            notificationModel.title = notifTitle;
                        }
                        if (!TextUtils.isEmpty(notifSubTitle)) {
                            notificationModel.contentText = notifSubTitle;
                        }

                        SharedPreferenceManager.putString(LannovelApplication.context, "loadcat_in_bg_timestamp", "0");
                        notificationModel.intent.putExtra("dest",
                                20);

                        showNotif = true;
                        String count = KeyValue.getValue(context,
                                "ncount");
                        if (!TextUtils.isEmpty(count)) {
                            notificationModel.count = Integer
                                    .parseInt(count);
                        } else {
                            notificationModel.count = 0;
                        }

                    }
                }
            } else if (type.equals("conf_setting")) {
                // conf_setting writes one key and value into the KeyValue store; an empty key is
                // ignored, and nothing is shown.
                String key = extras.getString("key");
                String value = extras.getString("value");

                if (!TextUtils.isEmpty(key)) {
                    KeyValue.insertKeyValue(context, key, value);
                }
            } else if (type.equalsIgnoreCase("generic_popup")) {

                // The popup fields are collected into JSON; showPosition "1" stores it as the
                // start popup and "2" as the exit popup. Any other value stores nothing, but a
                // notification is still shown.
                HashMap<String, String> objectMap = new HashMap<String, String>();
                objectMap.put("showPosition", extras.getString("showPosition"));
                objectMap.put("title", extras.getString("title"));
                objectMap.put("upid", extras.getString("upid"));
                objectMap.put("pid", extras.getString("pid"));
                objectMap.put("desc", extras.getString("desc"));
                objectMap.put("actiontext", extras.getString("actiontext"));
                objectMap.put("action", extras.getString("action"));
                objectMap.put("expiry", extras.getString("expiry"));
                objectMap.put("footer", extras.getString("footer"));
                objectMap.put("email", extras.getString("email"));
                objectMap.put("q", extras.getString("q"));
                objectMap.put("notif_text1", extras.getString("notif_text1"));
                objectMap.put("notif_text2", extras.getString("notif_text2"));
                objectMap.put("notif_title", extras.getString("notif_title"));

                if (extras.containsKey("imgurl")) {
                    objectMap.put("imgurl", extras
                            .getString("imgurl"));
                }

                JSONObject popupJO = new JSONObject(objectMap);
                String showPosition = extras.getString("showPosition");
                if (!TextUtils.isEmpty(showPosition) && showPosition.equals("1")) {
                    SharedPreferenceManager.putString(LannovelApplication.context, "pull_notification_preference", "start_popup", popupJO.toString());
                } else if (!TextUtils.isEmpty(showPosition) && showPosition.equals("2")) {
                    SharedPreferenceManager.putString(LannovelApplication.context, "pull_notification_preference", "exit_popup", popupJO.toString());
                }
                showNotif = true;

                // An "action" URI, when present, is attached to the tap intent as the parcelable
                // extra.
                Uri action = null;
                String uri = extras.getString("action");
                if (!TextUtils.isEmpty(uri)) {
                    action = Uri.parse(uri);
                }

                notificationModel.contentText = extras.getString("notif_text1");
                notificationModel.text = extras.getString("notif_text1");
                notificationModel.title = extras.getString("notif_title");
                notificationModel.intent.putExtra("com.lannovel.intent.extra.PARCELABLE", action);
                notificationModel.notificationType = 1002;

                // pid "1017", in any case, changes the type from 1002 to 1004.
                String pid = extras.getString("pid");
                if (pid != null && pid.equalsIgnoreCase("1017")) {
                    notificationModel.notificationType = 1004;
                }


                // For a bazaar link, two alarms start and stop the bazaar service at the URI's
                // "start" and "end" query values, read as wall-clock milliseconds; a missing or
                // non-numeric value throws and stops processing after the save above.
                if (action != null && LannovelBazaarUtils.isLannovelBazaar(action)) {
                    LannovelBazaarUtils.save(context, action, extras.getString("imgurl"));

                    Intent intent = new Intent(context,
                            LannovelBazaarService.class);

                    intent.setAction("com.lannovel.intent.action.LANNOVEL_BAZAAR_START");

                    // Both PendingIntents use request code 0, but their actions differ, so they
                    // are distinct and do not replace each other.
                    PendingIntent pendingIntent = PendingIntent
                            .getService(context, 0, intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT);

                    Intent intent1 = new Intent(context,
                            LannovelBazaarService.class);

                    intent1.setAction("com.lannovel.intent.action.LANNOVEL_BAZAAR_END");

                    PendingIntent pendingIntent1 = PendingIntent
                            .getService(context, 0, intent1,
                                    PendingIntent.FLAG_UPDATE_CURRENT);

                    LogUtils.LOGD(TAG, extras.toString());
                    KeyValue.insertKeyValue(context, "title", notificationModel.title);

                    long start = Long.parseLong(action.getQueryParameter("start"));
                    long end = Long.parseLong(action.getQueryParameter("end"));

                    // RTC alarms do not wake the device; each one fires at or after its time once
                    // the device is awake.
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    alarmManager.set(AlarmManager.RTC, start, pendingIntent);
                    alarmManager.set(AlarmManager.RTC, end, pendingIntent1);

                    LannovelBazaarUtils.setShowPopup(context, true);

                    notificationModel.intent.putExtra(
                            "com.lannovel.intent.extra.LANNOVEL_BAZAAR", true);
                    notificationModel.intent.putExtra(Intent.EXTRA_TITLE, notificationModel.title);
                    notificationModel.intent.putExtra(Intent.EXTRA_UID, action.getQueryParameter("qbid"));
                } else {
                    // Any other popup turns the bazaar popup flag off.
                    LannovelBazaarUtils.setShowPopup(context, false);
                }

            } else if (type.equals("chat")) {
                // Chat push: a missing fromJID is replaced by "-1" for the conversation lookup.
                String adId_str = extras.getString("adId");
                boolean start_notif = true;
                String jid = extras.getString("fromJID");
                if (jid == null || jid.length() == 0)
                    jid = "-1";

                MediaType type_message = ChatUtils.getMediaType(notificationModel.packetId);

                // Except for chat-assistant packets, a conversation whose status is 1 suppresses
                // both the notification and the save below.
                if (type_message != MediaType.CHAT_ASSISTANT) {
                    long chatConnvId = ChatUtils.getConversation(LannovelApplication.context, adId_str, jid);
                    ChatModel chatModel = ChatUtils.getChatModel(context, (int) chatConnvId);

                    start_notif = chatModel == null || chatModel.status != 1;
                }

                if (start_notif) {
                    inboxStyleNotif = 1;
                    notificationModel.notificationType = 1003;
                    // adId is required; a missing or non-numeric value throws before anything is
                    // saved.
                    long adId;
                    adId = Long.parseLong(extras
                            .getString("adId"));

                    MediaType type_notif = ChatUtils.getMediaType(notificationModel.packetId);
                    MediaType type_notif_subtype = ChatUtils.getMediaSubtype(notificationModel.packetId);
                    String notifBody = null;

                    // Actionable and promotional messages carry their body in "md", other chats in
                    // "tlt"; a null body becomes "".
                    if (type_notif_subtype == MediaType.ACTIONABLE_MSG
                            || type_notif_subtype == MediaType.PROMOTIONAL_MSG)
                        notifBody = extras.getString("md");
                    else
                        notifBody = extras.getString("tlt");
                    if (notifBody == null)
                        notifBody = "";

                    showMyChatsFlag = NotificationUtils
                            .insertChatNotiAdid(context, adId);
                    showMyChatsFlagJid = NotificationUtils
                            .insertChatNotiJid(
                                    context,
                                    extras.getString("fromEmail"));
                    notificationModel.intent.putExtra("dest",
                            1);

                    // These extras travel on the tap intent; the conversation id can only be added
                    // once saveToMessageDB has stored the message.
                    Bundle bundle = new Bundle();
                    bundle.putString("jid", extras.getString("fromJID"));
                    bundle.putString("adid", extras.getString("adId"));
                    long convId = saveToMessageDB(extras, adId);
                    // A result of 0 or less means the message was not stored, or was an assistant
                    // session marker, so the push ends here without a notification or the feed
                    // broadcast.
                    if (convId <= 0)
                        return;
                    bundle.putLong("convId", convId);
                    bundle.putBoolean("isConvEmpty", false);
                    bundle.putString("from", "notif");
                    bundle.putString("ts", extras.getString("ts"));
                    bundle.putLong("ga_ts", System.currentTimeMillis());
                    bundle.putString("pacid", extras.getString("packetId"));

                    // When "neRefId" is present, a GET request carrying it as the referenceId
                    // parameter is sent.
                    String referenceId = extras.getString("neRefId");
                    if (!TextUtils.isEmpty(referenceId)) {
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("referenceId", referenceId);
                        new LannovelRequest.Builder().setMethod(Method.GET).setUrl(Utils.appendParams("https://api.acme.example/appNotificationCallback?", params)).appendBasicHeaders(true).setQDP(true).build().execute();
                    }

                    // Nothing is shown while this conversation is open, meaning
                    // activeConversationId equals convId; -1 means no conversation is open.
                    boolean show_notification = true;
                    if ((LannovelApplication.activeConversationId != -1) && (convId == LannovelApplication.activeConversationId)) {
                        show_notification = false;
                    }

                    if (show_notification) {
                        showNotif = true;
                        NotificationUtils.insertNotification(context,
                                4);
                        // The stored chat unread count is incremented and written back, so 2
                        // becomes 3, and that value is the notification count.
                        notificationModel.count = KeyValue
                                .getInt(LannovelApplication.context,
                                        "chat_unread_count", 0);
                        notificationModel.count++;
                        KeyValue.insertKeyValue(LannovelApplication.context,
                                "chat_unread_count",
                                Integer.toString(notificationModel.count));
                    } else {
                        showNotif = false;
                    }
                    // The flag tells the tap handler where to go: 0 for OPEN_CHAT_ASSISTANT, 1 for
                    // OPEN_MCR, 2 for any other status.
                    CHAT_NOTIFICATION_STATUS chatNotiStatus = ChatNotificationUtils.getNotificationStatus(context);
                    if (chatNotiStatus == CHAT_NOTIFICATION_STATUS.OPEN_CHAT_ASSISTANT) {
                        bundle.putInt("showMyChatsFlag", 0);
                    } else if (chatNotiStatus == CHAT_NOTIFICATION_STATUS.OPEN_MCR) {
                        bundle.putInt("showMyChatsFlag", 1);
                    } else {
                        bundle.putInt("showMyChatsFlag", 2);
                    }

                    notificationModel.intent.putExtra("extras", bundle);
                    notificationModel.intent.putExtra("app_source", "chat");

                    String notifText = extras.getString("notifText");
                    String notifTitle = extras.getString("notifBarLine1");
                    String notifSubTitle = extras
                            .getString("notifBarLine2");
                    if (!TextUtils.isEmpty(notifText))
                        notificationModel.text = notifText;
                    if (!TextUtils.isEmpty(notifTitle))
                        notificationModel.title = notifTitle;

                    // Image, video, voice, location and contact packets replace the text and body
                    // with a fixed phrase, checked against the payload's packetId.
                    String pacId = extras.getString("packetId");
                    if (ChatUtils.getMediaType(pacId) == MediaType.IMAGE) {
                        notificationModel.contentText = "You have received an Image";
                        notificationModel.text = "You have received an Image";
                        notifBody = "You have received an Image";
                    } else if (ChatUtils.getMediaType(pacId) == MediaType.VIDEO) {
                        notificationModel.contentText = "You have received a Video";
                        notificationModel.text = "You have received a Video";
                        notifBody = "You have received a Video";
                    } else if (ChatUtils.getMediaType(pacId) == MediaType.VOICE) {
                        notificationModel.contentText = "You have received an audio message";
                        notificationModel.text = "You have received an audio message";
                        notifBody = "You have received an audio message";
                    } else if (ChatUtils.getMediaType(pacId) == MediaType.LOCATION) {
                        notificationModel.contentText = "You have received Location";
                        notificationModel.text = "You have received Location";
                        notifBody = "You have received Location";
                    } else if (ChatUtils.getMediaType(pacId) == MediaType.CONTACT) {
                        notificationModel.contentText = "You have received a contact";
                        notificationModel.text = "You have received a contact";
                        notifBody = "You have received a contact";
                    } else if (ChatUtils.getMediaSubtype(pacId) == MediaType.ACTIONABLE_MSG || ChatUtils.getMediaSubtype(pacId) == MediaType.PROMOTIONAL_MSG) {
                        String msgText = "You have received a new message";
                        try {
                            JSONObject message = new JSONObject(notifBody);
                            if (message.has("msg"))
                                msgText = message.getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        notifBody = msgText;
                        notificationModel.contentText = notifBody;
                        notificationModel.text = notifBody;
                    } else {
                        // Other messages prefer notifBarLine2 and fall back to the body.
                        if (!TextUtils.isEmpty(notifSubTitle)) {
                            notificationModel.contentText = notifSubTitle;
                        } else {
                            notificationModel.contentText = notifBody;
                        }

                        // Escrow text keeps only the part before the first "|", so "Offer
                        // made|data" shows "Offer made"; text without "|" is unchanged.
                        if (ChatUtils.getMediaType(pacId) == MediaType.ESCROW) {
                            if (notificationModel.contentText != null && notificationModel.contentText.length() > 0) {
                                String dataArrObj[] = notificationModel.contentText.toString().split("\\|");
                                if (dataArrObj != null && dataArrObj.length > 1) {
                                    notificationModel.contentText = dataArrObj[0];
                                }
                            }
                        }
                    }
                    // The body is added to the stored chat message list, and the returned list is
                    // kept in chatMsgs.
                    chatMsgs = NotificationUtils
                            .insertChatNotiMsg(context, notifBody);
                }
            } else if (type.equals("GetMoreResponses")) {

                // GetMoreResponses, myads and myadsexpired store notif_text2 as JSON under "gmr"
                // and require a numeric doPlaySound; they differ only in type, 1006, 1007 or 1008.
                HashMap<String, String> objectMap = new HashMap<String, String>();
                objectMap.put("notif_text2", extras.getString("notif_text2"));
                JSONObject popupJO = new JSONObject(objectMap);
                KeyValue.insertKeyValue(context, "gmr", popupJO.toString());

                notificationModel.doPlaySound = Integer.parseInt(extras.getString("doPlaySound"));
                notificationModel.contentText = extras.getString("notif_text1");
                notificationModel.text = extras.getString("notif_text1");
                notificationModel.title = extras.getString("notif_title");

                Random generator = new Random();
                notificationModel.notificationType = 1006;
                notificationModel.count = 0;
                showNotif = true;
            } else if (type.equals("myads")) {

                HashMap<String, String> objectMap = new HashMap<String, String>();
                objectMap.put("notif_text2", extras.getString("notif_text2"));
                JSONObject popupJO = new JSONObject(objectMap);
                KeyValue.insertKeyValue(context, "gmr", popupJO.toString());

                notificationModel.doPlaySound = Integer.parseInt(extras.getString("doPlaySound"));
                notificationModel.contentText = extras.getString("notif_text1");
                notificationModel.text = extras.getString("notif_text1");
                notificationModel.title = extras.getString("notif_title");

                Random generator = new Random();
                notificationModel.notificationType = 1007;
                notificationModel.count = 0;
                showNotif = true;
            } else if (type.equals("myadsexpired")) {

                HashMap<String, String> objectMap = new HashMap<String, String>();
                objectMap.put("notif_text2", extras.getString("notif_text2"));
                JSONObject popupJO = new JSONObject(objectMap);
                KeyValue.insertKeyValue(context, "gmr", popupJO.toString());

                notificationModel.doPlaySound = Integer.parseInt(extras.getString("doPlaySound"));
                notificationModel.contentText = extras.getString("notif_text1");
                notificationModel.text = extras.getString("notif_text1");
                notificationModel.title = extras.getString("notif_title");

                Random generator = new Random();
                notificationModel.notificationType = 1008;
                notificationModel.count = 0;
                showNotif = true;
            } else if (type.equals("escrow")) {
                // Escrow: the offer fields go onto the tap intent; defaultAction is the first
                // action's data1, or "" when "actions" is absent.
                notificationModel.intent.putExtra("offer_id", extras.getString("offerId"));
                notificationModel.intent.putExtra("messageType", extras.getString("messageType"));
                notificationModel.intent.putExtra("allowId", extras.getString("allowId"));
                notificationModel.intent.putExtra("allowEmail", extras.getString("allowEmail"));
                notificationModel.intent.putExtra("userId", extras.getString("from"));
                notificationModel.intent.putExtra("email", extras.getString("email"));
                notificationModel.intent.putExtra("title", extras.getString("tlt"));
                notificationModel.intent.putExtra("description", extras.getString("content"));
                notificationModel.intent.putExtra("defaultAction", getDefaultActionUrl(extras));
                notificationModel.intent.putExtra("adid", extras.getString("adId"));
                notificationModel.intent.putExtra("jid", extras.getString("fromJID"));
                notificationModel.intent.putExtra("status", extras.getString("status"));

                notificationModel.intent.putExtra("deeplink", extras.getString("deeplink"));
                notificationModel.intent.putExtra("webViewURL", extras.getString("webViewURL"));

                // messageType is required, since a missing value throws at equals and nothing is
                // shown. Values 1 to 4 set the model's messageType, and for 1 to 3 a tracking
                // event is sent only when the push is also shown in-app.
                boolean isNotificationInApp = "true".equalsIgnoreCase(extras.getString("show_in_app_notification", ""));
                if (extras.getString("messageType").equals("1")) {
                    notificationModel.messageType = 1;
                    Constants.ESCROW_NOTI_TYPE isAutoAccep = Constants.ESCROW_NOTI_TYPE.OFFER_RECIEVED;
                    if (isNotificationInApp) {
                        GATracker.trackEventGA("lannovel", "lannovel_doorstep_notification", "_acceptorcounter");
                    }
                } else if (extras.getString("messageType").equals("2")) {
                    notificationModel.messageType = 2;
                    Constants.ESCROW_NOTI_TYPE isAutoAccep = Constants.ESCROW_NOTI_TYPE.OFFER_ACCEPTED;
                    if (isNotificationInApp) {
                        GATracker.trackEventGA("lannovel", "lannovel_doorstep_notification", "_makepayment");
                    }
                } else if (extras.getString("messageType").equals("3")) {
                    notificationModel.messageType = 3;
                    Constants.ESCROW_NOTI_TYPE isAutoAccep = Constants.ESCROW_NOTI_TYPE.COUNTER_OFFER_RECIEVED;
                    if (isNotificationInApp) {
                        GATracker.trackEventGA("lannovel", "lannovel_doorstep_notification", "_makepayment");
                    }
                } else if (extras.getString("messageType").equals("4")) {
                    notificationModel.messageType = 4;
                    Constants.ESCROW_NOTI_TYPE isAutoAccep = Constants.ESCROW_NOTI_TYPE.PAYMENT_DONE;
                }

                NetworkCall.callOfferCountAPI();
                // The "escrow" tag later selects setCustomNotificationId and the id override in
                // showNotification.
                notificationModel.tag = "escrow";
                notificationModel.notificationType = 1010;
                notificationModel.contentText = extras.getString("content");
                // nid is optional here, unlike in the lead branches.
                if (!TextUtils.isEmpty(extras.getString("nid")))
                    notificationModel.nid = Long.parseLong(extras.getString("nid"));
                notificationModel.title = extras.getString("tlt");
                notificationModel.email = extras.getString("email");
                notificationModel.offerId = extras.getString("offerId");
                notificationModel.webViewURL = extras.getString("webViewURL");
                notificationModel.userId = extras.getString("from");
                notificationModel.allowId = extras.getString("allowId");
                notificationModel.allowEmail = extras.getString("allowEmail");
                showNotif = true;
            } else if (type.equalsIgnoreCase("instaconnect")) {
                // DAILY_NOTIFICATION and QUOTE_NOTIFICATION need a valid session, and QUOTE also
                // passes its deeplink; RESUME_NOTIFICATION needs the session too. Any other
                // action, or none, is forwarded with all extras as a broadcast to the named
                // receiver and shows nothing.
                final String action = extras.getString("action");
                if ((action!=null && action.equalsIgnoreCase("DAILY_NOTIFICATION")) || (action!=null && action.equalsIgnoreCase("QUOTE_NOTIFICATION"))) {
                    if (ServicesHelper.isInstaConnectSessionValid(context)) {
                        showNotif = true;
                        notificationModel.doPlaySound = Integer.parseInt(extras.getString("doPlaySound"));
                        notificationModel.contentText = extras.getString("notificationText");
                        notificationModel.title = extras.getString("notificationTitle");
                        notificationModel.notificationType = 1011;

                        if (action != null && action.equalsIgnoreCase("QUOTE_NOTIFICATION")) {
                            notificationModel.intent.putExtra("from_deeplink", true);
                            notificationModel.intent.putExtra("deeplink", extras.getString("deeplink"));
                            showNotif = true;
                        }
                    }
                } else if (action != null && action.equalsIgnoreCase("RESUME_NOTIFICATION")) {
                    if (ServicesHelper.isInstaConnectSessionValid(context)) {
                        notificationModel.doPlaySound = Integer.parseInt(extras.getString("doPlaySound"));
                        notificationModel.contentText = extras.getString("notificationText");
                        notificationModel.title = extras.getString("notificationTitle");
                        notificationModel.notificationType = 1011;
                        showNotif = true;
                    }
                } else {
                    Intent intent = new Intent("com.lannovel.instaconnect.GCM_BROADCAST");
                    intent.putExtras(extras);
                    intent.setClassName(context, "com.lannovel.selravo.instaconnect.receiver.NotificationReceiver");
                    context.sendBroadcast(intent);
                }

            } else if ("normal".equalsIgnoreCase(type)) {
                // "normal", in any case, shows a type 1012 notification whose tap intent carries
                // body_deeplink_url as EXTRA_TEXT.
                notificationModel.notificationType = 1012;
                showNotif = true;
                notificationModel.contentText = extras.getString("notif_text1");
                notificationModel.title = extras.getString("notif_title");
                notificationModel.intent.putExtra(Intent.EXTRA_TEXT, extras.getString("body_deeplink_url"));
            }
            // This value can only suppress: showNotif stays true only if it already was and the
            // value is 1, so "0" hides a reply that was saved, and a non-numeric value throws.
            if (!TextUtils.isEmpty(extras.getString("showNotification"))) {
                showNotif = showNotif & (Integer.parseInt(extras.getString("showNotification")) == 1);
            }
            // For in-app display the model is saved first and its row id goes on the intent as
            // "databaseId"; for escrow the row's timestamp then becomes customId, before
            // showNotification picks the id.
            String isShowInAppNotification = extras.getString("show_in_app_notification", "");
            if (!TextUtils.isEmpty(isShowInAppNotification) && isShowInAppNotification.equalsIgnoreCase("true")) {
                notificationModel.imageUrl = extras.getString("in_app_notification_image_url", null);
                long id = NotificationsHelper.save(context, notificationModel, true);
                notificationModel.intent.putExtra("databaseId", id);
                if ("escrow".equalsIgnoreCase(notificationModel.tag)) {
                    setCustomNotificationId(context, notificationModel, id);
                }
            }
            if (showNotif) {
                // "millis" is a wall-clock time in milliseconds; a future value defers display
                // through RepeatAction by the difference, so 60000 ms ahead gives a 60000 delay. A
                // value of 0 or a past time shows the notification now.
                long start = Long.parseLong(extras.getString("millis", "0"));
                if (start != 0 && start > System.currentTimeMillis()) {
                    long delay = start - System.currentTimeMillis();
                    new RepeatAction(notificationModel, delay).execute(context);
                } else if (!TextUtils.isEmpty(notificationModel.imageUrl)) {
                    // With an image URL the notification id follows the same stacked or 500 rule
                    // as showNotification, and the image manager builds and posts it.
                    int id;
                    if (notificationModel.stackNotification) {
                        id = com.lannovel.notifications.NotificationManager.getInstance().getDefaultIdProvider().getNextId();
                    } else {
                        id = 500;
                    }
                    NotificationCompat.Builder normalBuilder = ImageNotificationManager.getNotification(id, context, notificationModel);
                    LannovelApplication._gImgNotifManager.processGCMWithImage(notificationModel.packetId, id, normalBuilder, notificationModel.imageUrl, notificationModel.contentText);
                } else {
                    showNotification(context,
                            notificationModel);
                }
            }

        } catch (Exception e) {
            // Any failure in the dispatch is printed and processing falls through to the
            // broadcast.
            e.printStackTrace();
        }
        Intent intent = new Intent(NEW_FEEDS_ARRIVED);
        context.sendBroadcast(intent);
    }

    /**
     * Looks up the saved notification row by _id and copies its "timestamp" column into customId;
     * when no row matches, customId keeps its value. The cursor is closed in both cases.
     */
    private static void setCustomNotificationId(Context context, NotificationModel notificationModel, long id) {
        Cursor payLoadCursor = context.getContentResolver().query(
                DataProvider.URI_NOTIFICATION,
                null, "_id=?",
                new String[]{String.valueOf(id)}, null);
        if (payLoadCursor != null && payLoadCursor.getCount() > 0) {
            payLoadCursor.moveToFirst();
            notificationModel.customId = payLoadCursor.getLong(payLoadCursor.getColumnIndex("timestamp"));
        }
        if (payLoadCursor != null) {
            payLoadCursor.close();
        }
    }

    /**
     * Values below 10^12 are taken as seconds, so 1,600,000,000 becomes 1,600,000,000,000; a value
     * already in milliseconds is returned unchanged.
     */
    private long epocResolve(long time) {
        if (time < 1000000000000L)    // value is in seconds, convert to milliseconds
        {
            time = time * 1000;
        }
        return time;
    }

    /**
     * pid, upid and context are set as session attributes only around the single
     * "notification_received" event sent to both providers, then removed so later events do not
     * carry them; empty values are reported as "NA".
     */
    private void trackAnalytics(Context context, Bundle extras) {
        Event event = null;
        String piStr = extras.getString("pid");
        String contextStr = extras.getString("context");
        String upidStr = extras.getString("upid");
        if (TextUtils.isEmpty(piStr)) {
            piStr = "NA";
        }
        if (TextUtils.isEmpty(contextStr)) {
            contextStr = "NA";
        }
        if (TextUtils.isEmpty(upidStr)) {
            upidStr = "NA";
        }
        AnalyticsManager.getInstance(context).getSessionManager().putAttribute("notification_pid",piStr);
        AnalyticsManager.getInstance(context).getSessionManager().putAttribute("notification_upid",upidStr);
        AnalyticsManager.getInstance(context).getSessionManager().putAttribute("notification_context",contextStr);
        event = Event.newEventBuilder("notification_received").build();
        AnalyticsManager.getInstance(context).trackEvent(event,
                AnalyticsHelper.Providers.LANNOVEL.name(),
                AnalyticsHelper.Providers.GA.name());
        AnalyticsManager.getInstance(context).getSessionManager().removeAttribute("notification_pid");
        AnalyticsManager.getInstance(context).getSessionManager().removeAttribute("notification_context");
        AnalyticsManager.getInstance(context).getSessionManager().removeAttribute("notification_upid");
    }


    /**
     * Stores one chat push and returns its conversation id. A push without fromJID stores nothing
     * and returns -1; -1, or 0 in some assistant cases, tells the chat branch to stop.
     */
    private long saveToMessageDB(Bundle extras, long adId) {
        String jid = extras.getString("fromJID");
        if (jid != null && jid.length() != 0) {

            MessageModel mailbox = new MessageModel();
            if (adId > 0) {
                mailbox.adId = Long.toString(adId);
            }
            mailbox.to = jid;
            mailbox.from = "me";

            // A missing or "0" duration or file size is stored as an empty string.
            String strDuration = extras.getString("duration");
            if (strDuration != null && !strDuration.equals("0"))
                mailbox.fileDuration = strDuration;
            else
                mailbox.fileDuration = "";

            String strSize = extras.getString("fileSize");
            if (strSize != null && !strSize.equals("0"))
                mailbox.fileLength = strSize;
            else
                mailbox.fileLength = "";

            mailbox.packetId = extras.getString("packetId");
            // The body source matches the chat branch: "md" for actionable or promotional packets,
            // judged by subtype or type, otherwise "tlt".
            if (ChatUtils.getMediaSubtype(mailbox.packetId) == MediaType.ACTIONABLE_MSG
                    || ChatUtils.getMediaSubtype(mailbox.packetId) == MediaType.PROMOTIONAL_MSG
                    || ChatUtils.getMediaType(mailbox.packetId) == MediaType.ACTIONABLE_MSG
                    || ChatUtils.getMediaType(mailbox.packetId) == MediaType.PROMOTIONAL_MSG)
                mailbox.body = extras.getString("md");
            else
                mailbox.body = extras.getString("tlt");


            // "ts" may be in seconds or milliseconds; a missing or non-numeric value keeps the
            // current time, and epocResolve converts seconds.
            long now = System.currentTimeMillis();

            try {
                now = Long.parseLong(extras.getString("ts"));
            } catch (NumberFormatException ne) {

            } catch (NullPointerException ne) {

            }
            mailbox.time = epocResolve(now);
            MediaType type = ChatUtils.getMediaType(mailbox.packetId);
            // Plain media and escrow packets are stored against the ad conversation.
            switch (type) {
                case TEXT:
                case IMAGE:
                case VIDEO:
                case LOCATION:
                case CONTACT:
                case VOICE:
                case DOCS:
                case ESCROW:
                    saveToDbMsgWithAd(mailbox, jid, extras);
                    break;
                // The URL-decoded body must be JSON with a "type"; LINK, TEXT and MSG_IMAGE_BUTTON
                // are stored, while any other type, a missing type or invalid JSON returns -1.
                case ACTIONABLE_MSG:
                case PROMOTIONAL_MSG:
                    String decodedMsgBody = URLDecoder.decode(mailbox.body);
                    try {
                        JSONObject msgBody = new JSONObject(decodedMsgBody);
                        if (!msgBody.has("type")) {
                            return -1;
                        }
                        ACTIONABLE_MSG_TYPE actionableType = ACTIONABLE_MSG_TYPE.get(msgBody
                                .getString("type"));
                        switch (actionableType) {
                            case LINK:
                            case TEXT:
                            case MSG_IMAGE_BUTTON:
                                saveToDbMsgWithAd(mailbox, jid, extras);
                                break;
                            default:
                                return -1;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return -1;
                    }
                    break;
                // Assistant packets are handled only when "is_assistant_enabled" is "1".
                case CHAT_ASSISTANT:
                    if(!SharedPreferenceManager.getString(LannovelApplication.context, "is_assistant_enabled", "0").equalsIgnoreCase("1"))
                        return -1;
                    switch (ChatUtils.getMediaSubtype(mailbox.packetId)) {
                        // Session start and end markers are stored but return -1, so the chat
                        // branch shows nothing for them.
                        case CHAT_ASSISTANT_SESSION_START:
                        case CHAT_ASSISTANT_SESSION_END:
                            saveToDbMsgWithoutAd(mailbox);
                            return -1;
                        case TEXT:
                        case CHAT_HINT_MESSAGE:
                            saveToDbMsgWithoutAd(mailbox);
                            break;
                        // Assistant actionable messages of type TEXT, MSG_IMAGE_BUTTON or FORM are
                        // stored, and other types or invalid JSON return 0. A body without "type"
                        // is not stored but still reaches the refresh and returns convId.
                        case ACTIONABLE_MSG:
                            decodedMsgBody = URLDecoder.decode(mailbox.body);
                            try {
                                JSONObject msgBody = new JSONObject(decodedMsgBody);
                                if (msgBody.has("type")) {
                                    ACTIONABLE_MSG_TYPE actionableType = ACTIONABLE_MSG_TYPE.get(msgBody
                                            .getString("type"));
                                    switch (actionableType) {
                                        case TEXT:
                                        case MSG_IMAGE_BUTTON:
                                        case FORM:
                                            saveToDbMsgWithoutAd(mailbox);
                                            break;
                                        default:
                                            return 0;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return 0;
                            }
                            break;
                        default:
                            return -1;
                    }
                    break;
                default:
                    return -1;
            }
            // The chat list is refreshed, and the id returned is the convId set by the save
            // helper.
            ChatActivity.refreshChatList(0, LannovelApplication.context);
            return mailbox.convId;
        }
        return -1;
    }



    /**
     * Stores a message under the conversation for this ad and sender, creating the conversation
     * when needed, then updates the conversation summary and its ad record.
     */
    public void saveToDbMsgWithAd(MessageModel mailbox, String jid, Bundle extras) {
        mailbox.convId = ChatUtils.getConversation(LannovelApplication.context, mailbox.adId, jid);

        // A packet already stored in this conversation gives an id other than -1, so a repeated
        // push is ignored.
        mailbox._id = ChatUtils.getMessageId(LannovelApplication.context, mailbox.packetId, mailbox.convId);

        if (mailbox._id == -1) {

            ChatModel chatModel = new ChatModel(mailbox);
            // The new ChatModel marks the user as seeker when fromFlag is "poster".
            chatModel.is_seeker = ("poster".equals(extras.getString("fromFlag")));

            if (!TextUtils.isEmpty(extras.getString("fromEmail")))
                chatModel.vCard = (new ChatUtils.VCardModel("", extras.getString("fromEmail"), "").toString());

            // A conversation is created only when none exists for this ad and sender.
            if (mailbox.convId == -1) {
                mailbox.convId = ChatUtils.createConversation(LannovelApplication.context, chatModel);
            }

            // The message counts as read only while its conversation is open.
            mailbox.is_read = LannovelApplication.activeConversationId == mailbox.convId;

            if (ChatUtils.getMediaType(mailbox.packetId) == MediaType.ESCROW) {
                // Escrow bodies keep only the part before the first "|".
                String[] dataArrObj = mailbox.body.split("\\|");
                if (dataArrObj != null && dataArrObj.length > 1) {
                    mailbox.body = dataArrObj[0];
                }
            }

            mailbox._id = ChatUtils.insertMessage(LannovelApplication.context, mailbox);

            chatModel.lastMsg = ChatUtils.formatLastMsg(mailbox);

            chatModel.time = mailbox.time;

            // The stored conversation is read after creation and insert; it supplies the previous
            // unread count, offer data and payment link.
            ChatModel chatModelExisting = ChatUtils.getChatModel(LannovelApplication.context, (int) mailbox.convId);

            // The unread count rises by one, so 4 becomes 5, unless this conversation is open.
            if (LannovelApplication.activeConversationId == -1 || LannovelApplication.activeConversationId != mailbox.convId) {
                chatModel.no_unread = chatModelExisting.no_unread + 1;
            }

            if (ChatUtils.getMediaType(mailbox.packetId) == MediaType.ESCROW) {
                chatModel.offer_state = ChatManager.updateOfferState(mailbox);
                chatModel.offerId = ChatUtils.getOfferIdFromPacketId(mailbox.packetId);

                if(extras != null && !TextUtils.isEmpty(extras.getString("webViewURL"))){
                    chatModel.payment_link = extras.getString("webViewURL");
                }

                // When an offer is made, countered or edited, the price comes from the digits
                // ChatManager.extractDigits finds in the body; otherwise, or when it finds none,
                // the previous price is kept.
                if (chatModel.offer_state == ChatUtils.OfferState.OFFER_MADE || chatModel.offer_state == ChatUtils.OfferState.COUNTER_OFFER_MADE || chatModel.offer_state == ChatUtils.OfferState.OFFER_EDITED) {
                    String priceStr = ChatManager.extractDigits(mailbox.body);
                    if ((priceStr != null) && (priceStr.length() > 0)) {
                        long priceVal = Long.parseLong(priceStr);
                        chatModel.offerPrice = priceVal;
                    } else {
                        chatModel.offerPrice = chatModelExisting.offerPrice;
                    }
                } else {
                    chatModel.offerPrice = chatModelExisting.offerPrice;
                }
            } else {
                // Non-escrow messages carry the previous offer state, id and price forward.
                if (chatModelExisting != null) {
                    chatModel.offer_state = chatModelExisting.offer_state;
                    chatModel.offerId = chatModelExisting.offerId;
                    chatModel.offerPrice = chatModelExisting.offerPrice;
                }
            }

            // A payment link already stored on the conversation takes precedence over a webViewURL
            // from this push.
            if (!TextUtils.isEmpty(chatModelExisting.payment_link)){
                chatModel.payment_link = chatModelExisting.payment_link;        // if existing modal's values has payment_link then save it
            }

            // The conversation row is written first, then the ad record, stamped with the message
            // time.
            ChatUtils.updateConversation(LannovelApplication.context, chatModel);

            ChatAdModel chatAdModel = new ChatAdModel(chatModel);
            chatAdModel.received = chatModel.time;
            ChatUtils.updateChatAd(LannovelApplication.context, chatAdModel);
        }
    }

    /**
     * Stores a chat-assistant message under the service id read from its packet id, creating the
     * one-to-one conversation when needed.
     */
    public void saveToDbMsgWithoutAd(MessageModel mailbox) {

        OneTOOneChatModel oneTOOneChatModel=null;
        boolean update= false;
        mailbox.convId = ChatUtils.getChatAssistantServiceID(mailbox.packetId);

        mailbox._id = ChatUtils.getMessageId(LannovelApplication.context, mailbox.packetId, mailbox.convId);

        // A packet already stored is ignored.
        if (mailbox._id == -1) {
            mailbox.is_read = LannovelApplication.activeConversationId == mailbox.convId;
            oneTOOneChatModel = ChatUtils.getOneToOneConvModel(LannovelApplication.context, mailbox.convId);
            // A new conversation starts with an unread count of 1, or 0 if it is open; the
            // isEmpty(null) test is always true, so it always gets the fixed assistant name.
            if (oneTOOneChatModel == null) {
                 oneTOOneChatModel = ChatUtils
                        .createOneToOneChatConversation(
                                LannovelApplication.context,
                                mailbox.from.equals("me") ? mailbox.to
                                        : mailbox.from,
                                TextUtils.isEmpty(null) ? "Acme Assistant"
                                        : null,
                                mailbox.is_read ? 0 : 1, mailbox.convId);
            }
            // A session start renames the conversation to the body and stores the recipient jid; a
            // session end restores the fixed name and clears the jid.
            if (ChatUtils.getMediaSubtype(mailbox.packetId) == MediaType.CHAT_ASSISTANT_SESSION_START) {
                oneTOOneChatModel.RName=mailbox.body;
                oneTOOneChatModel.JID=mailbox.to;
                update = true;
            }else if(ChatUtils.getMediaSubtype(mailbox.packetId)==MediaType.CHAT_ASSISTANT_SESSION_END){
                oneTOOneChatModel.RName = "Acme Assistant";
                oneTOOneChatModel.JID= null;
                update = true;
            } else  if (!mailbox.from_me
                    && LannovelApplication.activeConversationId != mailbox.convId) {
                if(oneTOOneChatModel != null) {
                    oneTOOneChatModel.unreadCount++;
                    update = true;
                }
            }
            // Incoming bodies are stored with the current conversation name appended after ";", so
            // "Hi" with name "Helper" becomes "Hi;Helper".
            if(!mailbox.from_me)
            mailbox.body=mailbox.body+";"+oneTOOneChatModel.RName;
            mailbox._id = ChatUtils.insertMessage(LannovelApplication.context,
                    mailbox);

            // The conversation row is written only when its name, jid or unread count changed.
            if (update) {
                ChatUtils.updateOneToOneConversation(LannovelApplication.context,
                        oneTOOneChatModel);
            }
        }

    }

    /**
     * Returns the first action's "data1" string, so '[{"data1":"open_offer"}]' gives "open_offer";
     * a missing or empty "actions" returns "", and an empty array or a first object without data1
     * throws.
     */
    private static String getDefaultActionUrl(Bundle extras) {
        String actions = extras.getString("actions", "");
        if (!TextUtils.isEmpty(actions)) {
            Gson gson = new Gson();
            JsonArray jsonArray = gson.fromJson(actions, JsonArray.class);
            JsonObject jsonObject = jsonArray.get(0).getAsJsonObject();
            actions = jsonObject.get("data1").getAsString();
        }
        return actions;
    }
}
