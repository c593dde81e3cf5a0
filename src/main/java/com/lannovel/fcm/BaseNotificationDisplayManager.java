package com.lannovel.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;

import com.android.volley.toolbox.ImageRequest;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.network.VolleyManager;
import com.lannovel.notifications.NotificationUtils;
import com.lannovel.notifications.NotificationsHelper;

import notificationlisteners.NotificationImageListener;

/**
 * Shows the system notification of a push: title and text from the payload, the tap intent of the
 * context's pending intent creator, the delete intent, the payload's action buttons and, when the
 * payload names an http image, the image as a big picture. The notification id is
 * notificationContext.flags: the next stack id when "stack" is "true", else the single app id.
 */
public class BaseNotificationDisplayManager implements NotificationDisplayManager
{
    public static final String CHANNEL_ID = "Lannovel_default";

    public NotificationContext notificationContext;

    @Override
    public void setContext(NotificationContext context)
    {
        notificationContext = context;
    }

    @Override
    public void reset()
    {
        notificationContext = null;
    }

    @Override
    public String getText()
    {
        return notificationContext.data.get("notif_text1");
    }

    @Override
    public String getTitle()
    {
        return notificationContext.data.get("notif_title");
    }

    public String getImageUrl()
    {
        return (String) notificationContext.attachments.get(NotificationContext.Keys.NOTIFICATION_IMAGE_URL);
    }

    public boolean shouldShow()
    {
        return true;
    }

    public boolean isStacked()
    {
        return Boolean.parseBoolean(notificationContext.data.get("stack"));
    }

    /**
     * Curated pushes ("show_in_app_notification" true) take the in-app path; the others the image
     * path. Nothing is shown when shouldShow says no or the payload has neither title nor text.
     */
    @Override
    public void show()
    {
        if (!shouldShow() || (TextUtils.isEmpty(getTitle()) && TextUtils.isEmpty(getText())))
        {
            return;
        }
        notificationContext.flags = isStacked()
                ? com.lannovel.notifications.NotificationManager.getInstance().idProvider.nextId() : 500;
        if ("true".equalsIgnoreCase(notificationContext.data.get("show_in_app_notification")))
        {
            showInApp();
        }
        else
        {
            showWithImage();
        }
    }

    public void showInApp()
    {
        post(buildNotification());
    }

    /**
     * An http(s) image is fetched first and shown as a big picture; the notification is posted
     * without it when the fetch fails.
     */
    public void showWithImage()
    {
        String imageUrl = getImageUrl();
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("http"))
        {
            NotificationImageListener listener = new NotificationImageListener(this, getTitle(), getText(), null);
            ImageRequest imageRequest = new ImageRequest(imageUrl, listener, 0, 0, ImageView.ScaleType.FIT_XY,
                    Bitmap.Config.RGB_565, listener);
            VolleyManager.getInstance(LannovelApplication.context).addToRequestQueue(imageRequest);
        }
        else
        {
            post(buildNotification());
        }
    }

    /**
     * Called by the image listener: with a bitmap the big picture style replaces the big text.
     */
    public void showNotification(String title, String text, String contentExtra, Bitmap image)
    {
        NotificationCompat.Builder builder = buildNotification();
        if (image != null)
        {
            builder.setLargeIcon(image);
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image).setSummaryText(text));
        }
        post(builder);
    }

    public NotificationCompat.Builder buildNotification()
    {
        Context app = LannovelApplication.context;
        String title = getTitle();
        String text = getText();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, CHANNEL_ID);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(text));
        builder.setSmallIcon(R.drawable.stat_notify_lannovel);
        builder.setColor(app.getResources().getColor(R.color.lannovel_blue));
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setAutoCancel(true);
        builder.setContentIntent(notificationContext.pendingIntentCreator.createPendingIntent());
        if (isStacked())
        {
            int id = notificationContext.flags;
            builder.setDeleteIntent(NotificationsHelper.createWrapperIntent(id, id + 3, app,
                    notificationContext.deleteIntentCreator.createPendingIntent()));
        }
        else
        {
            builder.setDeleteIntent(notificationContext.deleteIntentCreator.createPendingIntent());
        }
        NotificationUtils.addNotificationActions(notificationContext.flags, builder, notificationContext);
        return builder;
    }

    public void post(NotificationCompat.Builder builder)
    {
        NotificationManager notificationManager = (NotificationManager) LannovelApplication.context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        if (notificationManager != null)
        {
            notificationManager.notify(notificationContext.flags, notification);
        }
    }
}
