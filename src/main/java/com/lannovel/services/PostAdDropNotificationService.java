/*
 * Builds and posts a reminder for an unfinished post-ad draft. It runs only when the intent
 * carries the Post_ad_drop_notify flag and reminders are allowed. The saved draft session is
 * parsed into form attributes: the subcategory names the reminder, the completion percent fills
 * the body, and the first image, if it loads, becomes the large icon. Tapping the notification or
 * its resume action reopens GenericFormActivity; the other action opens the home screen with a
 * prompt to delete the draft. After posting, the service records the send time, raises the
 * reminder count and schedules the next alarm.
 */
package com.lannovel.services;

import bundles.BundleBuilder;
import helpers.ViewInflater;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.homepage.helper.HomeHelper;
import com.lannovel.homepage.helper.v2.PostAdResumeFragment;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.postadv2.base.PostAdNotifAlarmHelper;
import com.lannovel.utils.LogUtils;

import java.io.IOException;
import java.util.Map;
import java.util.regex.Pattern;

public class PostAdDropNotificationService extends IntentService {
    public static final String TAG = LogUtils.buildTag("PostAdDropNotificationService");

    public PostAdDropNotificationService() {
        super(TAG);
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent.getBooleanExtra("Post_ad_drop_notify", false)){
            // If the preference has never been written, reminders count as allowed, so only an
            // explicit false stops here.
            if (!SharedPreferenceManager.getBoolean(LannovelApplication.instance, "is_postad_reminder_allowed", true)) {
                return;
            }

            String sessionString = KeyValue.getString(LannovelApplication.instance, "post_ad_session", null);
            // Nothing is shown unless a stored session exists and parses into form attributes.
            if (sessionString != null && PostAdResumeFragment.parseFormAttributes(sessionString) != null) {

                // Number of reminders sent so far, 0 by default. This reminder is numbered count+1
                // in the form intent, and that value is saved back once the notification is
                // posted.
                int postAdNumber = SharedPreferenceManager.getInt(getApplicationContext(), "postad_drop_notif_count", 0);

                FormAttributes formAttributes = PostAdResumeFragment.parseFormAttributes(sessionString);
                Map<String, JsonObject> latestAttributes = PostAdResumeFragment.parseFormAttributes(sessionString).toMapOfAttributes();
                JsonObject subCategory = latestAttributes.get("SubCategory");
                // A draft with no chosen subcategory gets no reminder, because its name fills the
                // title, the body and the campaign tag.
                if (subCategory == null) {
                    return;
                }
                String subCatName = JsonHelper.getDisplayValue(subCategory);

                // The percent sign is added when the body is formatted, so a completion of 60
                // shows as "60%".
                String completionMovetext = String.valueOf(PostAdResumeFragment.getCompletionPercent(formAttributes));
                Resources resources = getResources();

                String title = String.format(resources.getString(R.string.postad_reminder_title), subCatName);
                String body = String.format(resources.getString(R.string.postad_reminder_body), CommonHelpers.concat(completionMovetext, "%"), subCatName);
                Pattern pattern = Utils.pattern;

                // the first image of the draft becomes the large icon
                Bitmap icon = null;
                JsonObject image = formAttributes.toMapOfAttributes().get("Image");
                if (image != null) {
                    JsonArray imageModels = JsonHelper.getJsonArray(image, "post_ad_image_models");
                    if (imageModels != null && imageModels.size() != 0) {
                        // A missing uri falls back to an empty string. A failed bitmap load only
                        // prints the stack trace and leaves icon null, so the notification is
                        // still posted, just without a large icon.
                        String uri = ViewInflater.getStringAt(imageModels, 0, "uri", "");
                        try {
                            icon = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(uri));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The UTM tags travel as extras in the form intent, with the subcategory name as
                // the campaign.
                Bundle utmTags = BundleBuilder.of("utm_source", "notification", "utm_medium", "postAdReminder");
                utmTags.putString("utm_campaign", subCatName);

                Intent formIntent = new Intent(this, GenericFormActivity.class);
                formIntent.putExtra("show_continue_fresh_dialog", false);
                formIntent.putExtra("fromNotification", true);
                formIntent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 0);
                formIntent.putExtra("post_ad_notif_number", postAdNumber+1);
                // This matches the id passed to notify below, so the opened screen receives the id
                // of the notification it came from.
                formIntent.putExtra("notification_id", 1023);
                formIntent.putExtras(utmTags);

                // Both PendingIntents use request code 0 with FLAG_CANCEL_CURRENT. On Android 12
                // (S) and later FLAG_IMMUTABLE is added, because the platform requires an explicit
                // mutability flag there.
                PendingIntent formPendingIntent = PendingIntent.getActivity(this, 0, formIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        : PendingIntent.FLAG_CANCEL_CURRENT);

                // Second target: the home screen, flagged to offer deleting the draft.
                Intent runPostAd = HomeHelper.getHomeIntent(this);
                runPostAd.putExtra("fromNotification", true);
                runPostAd.putExtra("show_postad_draft_delete", true);
                runPostAd.putExtra("notification_id", 1023);
                runPostAd.putExtra("from", "postAdDropNotification");
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, runPostAd, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        : PendingIntent.FLAG_CANCEL_CURRENT);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Lannovel_default");
                builder.setSmallIcon(R.drawable.confirm_green);
                builder.setContentTitle(title);
                builder.setContentText(body);
                builder.setColor(getResources().getColor(R.color.design_style_circleeditimagecolor));
                builder.setDefaults(Notification.DEFAULT_ALL);
                // Tapping the body and tapping the resume action both go through the same form
                // PendingIntent.
                builder.setContentIntent(formPendingIntent);

                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.setBigContentTitle(title);
                bigTextStyle.bigText(body);
                builder.setStyle(bigTextStyle);
                builder.setAutoCancel(true);
                if (icon != null) {
                    builder.setLargeIcon(icon);
                }
                builder.addAction(R.drawable.ic_action_dashboard, getString(R.string.notif_action_view_home), pendingIntent);
                builder.addAction(R.drawable.ic_action_refresh, getString(R.string.notif_action_resume), formPendingIntent);

                // Issue the notification
                NotificationManager notificationManager = (NotificationManager) getBaseContext().getSystemService(NOTIFICATION_SERVICE);
                // The fixed id 1023 means a newer reminder replaces one that is still showing
                // instead of stacking beside it.
                notificationManager.notify(1023, builder.build());

                GATracker.trackEvent("lannovel", "lannovel_gcmnotif", "_postad_triggered");
                // These steps run only after a notification has been posted: store the send time,
                // store the incremented count, then schedule the next reminder alarm.
                SharedPreferenceManager.putLong(System.currentTimeMillis(),"prev_notif_sent_time",LannovelApplication.instance);
                SharedPreferenceManager.putInt(getApplicationContext(), "postad_drop_notif_count", postAdNumber+1);
                PostAdNotifAlarmHelper.INSTANCE.setNotificationAlarm();
            }
        }
    }
}
