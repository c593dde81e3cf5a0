/*
 * Shows a seller notification whose title, body and optional third line come from the payload keys
 * notif_title, notif_text1 and content_extra. showWithImage either shows it at once or first
 * fetches an image with Volley, and showNotification then builds the base notification, applies
 * the custom layouts and posts it. showInApp sets inAppMode around the superclass call, so any
 * buildNotification call made meanwhile returns the custom in-app builder. Both paths do nothing
 * when the title or body is empty.
 */
package com.lannovel.fcm;

import notificationlisteners.NotificationImageListener;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.android.volley.toolbox.ImageRequest;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.network.VolleyManager;
import com.lannovel.notifications.NotificationUtils;
import com.lannovel.notifications.NotificationsHelper;

public class SellerNotificationDisplayManager extends BaseNotificationDisplayManager {

    /**
     * Read by buildNotification; it is true only while the superclass showInApp call runs.
     */
    public boolean inAppMode;

    @Override
    public String getTitle() {
        return notificationContext.data.get("notif_title");
    }

    @Override
    public String getText() {
        return notificationContext.data.get("notif_text1");
    }

    @Override
    public void showWithImage() {
        // With an empty title or body, no image is requested and nothing is shown.
        if(TextUtils.isEmpty(getTitle()) || TextUtils.isEmpty(getText())) {
            return;
        }
        String title = getTitle();
        String text1 = getText();
        String contentExtra = notificationContext.data.get("content_extra");
        String imageUrl = getImageUrl();
        // Only URLs that start with http are fetched, which includes https; any other non-empty
        // value is treated as if there were no image.
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("http")) {
            // A max width and height of 0 let Volley decode the bitmap at full size; two
            // NotificationImageListener instances act as the response and error listeners, and
            // each gets the same title, text and extra.
            ImageRequest imageRequest = new ImageRequest(imageUrl, new NotificationImageListener(this, title, text1, contentExtra),
                    0, 0, ImageView.ScaleType.FIT_XY, Bitmap.Config.RGB_565, new NotificationImageListener(this, title, text1, contentExtra));
            VolleyManager.getInstance(LannovelApplication.context).addToRequestQueue(imageRequest);
        } else {
         // No Image
            showNotification(title, text1, contentExtra, null);
        }
    }

    @Override
    public void showInApp() {
        if(TextUtils.isEmpty(getTitle()) || TextUtils.isEmpty(getText())) {
            return;
        }
        // The flag is cleared right after the call, so later buildNotification calls go to the
        // superclass builder.
        inAppMode = true;
        super.showInApp();
        inAppMode = false;
    }

    @Override
    public NotificationCompat.Builder buildNotification() {
        if (inAppMode) {
            String title = getTitle();
            String text1 = getText();
            String content_extra = notificationContext.data.get("content_extra");
            NotificationCompat.Builder builder = createBaseBuilder();
            configureForInApp(builder, title, text1, content_extra, null);
            return builder;
        } else {
            return super.buildNotification();
        }
    }

    /**
     * Builds the parts both display paths share: title, body, colour, icon, maximum priority,
     * default sound, the channel Lannovel_default, and content and delete intents from the
     * creators on the notification context.
     */
    public NotificationCompat.Builder createBaseBuilder() {

        String title = getTitle();
        String text1 = getText();
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(LannovelApplication.context, "Lannovel_default");
        builder.setContentTitle(title);
        builder.setContentText(text1);
        builder.setColor(LannovelApplication.context.getResources().getColor(R.color.lannovel_blue));
        builder.setSmallIcon(2131232110);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        // A when of 0 puts the notification timestamp at the epoch instead of the build time that
        // NotificationCompat uses by default.
        builder.setWhen(0);

        builder.setContentIntent(notificationContext.pendingIntentCreator.createPendingIntent());

        builder.setSound(defaultSoundUri);
        // Boolean.parseBoolean returns false for a missing key or any text other than true in any
        // case, so only an explicit true wraps the delete intent; the wrapper gets flags and flags
        // plus 3, for example 10 and 13.
        if(Boolean.parseBoolean(notificationContext.data.get("stack"))) {
            int flags = notificationContext.flags;
            builder.setDeleteIntent(NotificationsHelper.createWrapperIntent(flags,
                    flags + 3,
                    LannovelApplication.context,
                    notificationContext.deleteIntentCreator.createPendingIntent()));
        } else {
            builder.setDeleteIntent(notificationContext.deleteIntentCreator.createPendingIntent());
        }
        return builder;
    }

    /**
     * Fills the builder with two layouts: in_app_full for the collapsed and heads-up views, and
     * in_app for the expanded view, which is the only one that shows the bitmap. Both hide text3
     * when the extra is null or empty.
     */
    public static void configureForInApp(NotificationCompat.Builder builder, String title, String text1, String contentExtra, Bitmap image) {
        RemoteViews remoteViews = new RemoteViews(LannovelApplication.context.getPackageName(), R.layout.in_app_full);
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.text1, text1);
        if (TextUtils.isEmpty(contentExtra)) {
            remoteViews.setViewVisibility(R.id.text3, View.GONE);
        } else {
            remoteViews.setTextViewText(R.id.text3, contentExtra);
            remoteViews.setViewVisibility(R.id.text3, View.VISIBLE);
        }
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        builder.setCustomContentView(remoteViews);
        builder.setCustomHeadsUpContentView(remoteViews);


        // A new RemoteViews is needed because the first one is already set as the collapsed and
        // heads-up view.
        remoteViews = new RemoteViews(LannovelApplication.context.getPackageName(), R.layout.in_app);
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.text1, text1);
        if (TextUtils.isEmpty(contentExtra)) {
            remoteViews.setViewVisibility(R.id.text3, View.GONE);
        } else {
            remoteViews.setTextViewText(R.id.text3, contentExtra);
            remoteViews.setViewVisibility(R.id.text3, View.VISIBLE);
        }

        if (image != null) {
            remoteViews.setViewVisibility(R.id.image, View.VISIBLE);
            remoteViews.setImageViewBitmap(R.id.image, image);
        } else {
            remoteViews.setViewVisibility(R.id.image, View.GONE);
        }
        builder.setCustomBigContentView(remoteViews);
    }

    @Override
    public String getImageUrl() {
        return notificationContext.data.get("in_app_notification_image_url");
    }

    public void showNotification(String title, String text1, String contentExtra, Bitmap image) {
        NotificationCompat.Builder builder = createBaseBuilder();
        configureForInApp(builder, title, text1, contentExtra, image);
        NotificationUtils.addNotificationActions(notificationContext.flags, builder, notificationContext);
        int flags = notificationContext.flags;
        NotificationManager notificationManager = (NotificationManager) LannovelApplication.context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notif = builder.build();
        // FLAG_AUTO_CANCEL removes the notification once the user taps it.
        notif.flags |= Notification.FLAG_AUTO_CANCEL;
        if (notificationManager != null) {
            // The context flags serve as the notification id, so a later notification with the
            // same flags replaces this one; when the manager is null, nothing is posted.
            notificationManager.notify(flags, notif);
        }
    }
}
