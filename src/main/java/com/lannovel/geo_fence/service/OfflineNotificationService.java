/*
 * Started service that turns one geofence notification model into a posted system notification.
 * onCreate puts the service in the foreground with an empty placeholder notification.
 * onStartCommand then parses the model from the "GeofenceNotif" JSON extra and builds a
 * notification with up to two deeplink action buttons and a tap action that opens the home screen.
 * It posts the notification under the model's uniqueId and stops the service. Each start handles
 * one model, and nothing is kept between starts.
 */
package com.lannovel.geo_fence.service;

import helper.ForegroundServiceHelper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.geo_fence.model.GeoFenceNotificationModel;
import com.lannovel.homepage.helper.HomeHelper;
import com.lannovel.ui.activity.DeeplinkRedirectionActivity;

public class OfflineNotificationService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();

        // The foreground start happens only on API 26 and above. On API 34 and above it also needs
        // the remote-messaging foreground-service permission and goes through
        // ForegroundServiceHelper; without that permission startForeground is not called there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = createForegroundNotification();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.FOREGROUND_SERVICE_REMOTE_MESSAGING)
                        == PackageManager.PERMISSION_GRANTED) {
                    ForegroundServiceHelper.startForegroundRemoteMessaging(this, notification);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 3456 is the id of the placeholder notification; the geofence notification is
                // posted under its own uniqueId.
                startForeground(3456, notification);
            } else {
                startForeground(3456, notification);
            }
        }
    }

    // Placeholder notification shown while the service runs in the foreground
    private Notification createForegroundNotification() {
        // "Lannovel_default" is the same channel the geofence notification uses. On API 26+ the
        // channel must already exist, or nothing is shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Lannovel_default");
        builder.setContentTitle("");
        builder.setContentText("");
        return builder.build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The extras are read without a null check, so each start must carry them. A null parse
        // result skips straight to stopSelf without posting anything.
        GeoFenceNotificationModel geoFenceNotificationModel = (GeoFenceNotificationModel) CommonHelpers.fromJson(GeoFenceNotificationModel.class, intent.getExtras().getString("GeofenceNotif"));
        if(geoFenceNotificationModel!=null)
        {
            String title,message,cta1Title,cta2Title,cta1Deeplink,cta2Deeplink;
            title = geoFenceNotificationModel.getTitle();
            message = geoFenceNotificationModel.getMessage();
            cta1Title = geoFenceNotificationModel.getCta1Title();
            cta2Title = geoFenceNotificationModel.getCta2Title();
            cta1Deeplink = geoFenceNotificationModel.getCta1Deeplink();
            cta2Deeplink = geoFenceNotificationModel.getCta2Deeplink();
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(LannovelApplication.context, "Lannovel_default");
            mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            mBuilder.setSmallIcon(R.drawable.lannovel_icon_1);
            mBuilder.setContentTitle(title);
            mBuilder.setContentText(message);
            mBuilder.setAutoCancel(true);
            // PRIORITY_MAX and the sound and vibration defaults govern alert behaviour only below
            // API 26; from API 26 on, the importance of the "Lannovel_default" channel decides.
            mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            // A button is added only when both its deeplink and its title are non-empty; a CTA
            // with just one of the two gets no button.
            if (!TextUtils.isEmpty(cta1Deeplink) && !TextUtils.isEmpty(cta1Title)) {
                Intent intent1 = new Intent(LannovelApplication.context, DeeplinkRedirectionActivity.class);
                intent1.setAction(Intent.ACTION_VIEW);
                intent1.setData(Uri.parse(cta1Deeplink));
                PendingIntent pendingIntent1;
                // From API 31 a PendingIntent must declare its mutability, hence FLAG_IMMUTABLE;
                // FLAG_ONE_SHOT lets each action fire once.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                {
                    // All three pending intents share uniqueId as their request code. Android
                    // keeps them apart by the rest of the intent, such as its data URI and target
                    // component.
                    pendingIntent1 = PendingIntent.getActivity(LannovelApplication.context, geoFenceNotificationModel.getUniqueId(), intent1, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
                }
                else
                {
                    pendingIntent1 = PendingIntent.getActivity(LannovelApplication.context, geoFenceNotificationModel.getUniqueId(), intent1, PendingIntent.FLAG_ONE_SHOT);
                }
                mBuilder.addAction(0, cta1Title, pendingIntent1);
            }
            if (!TextUtils.isEmpty(cta2Deeplink) && !TextUtils.isEmpty(cta2Title)) {
                Intent intent2 = new Intent(LannovelApplication.context, DeeplinkRedirectionActivity.class);
                intent2.setAction(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse(cta2Deeplink));
                PendingIntent pendingIntent2;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                {
                    pendingIntent2 = PendingIntent.getActivity(LannovelApplication.context, geoFenceNotificationModel.getUniqueId(), intent2, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
                }
                else
                {
                    pendingIntent2 =  PendingIntent.getActivity(LannovelApplication.context, geoFenceNotificationModel.getUniqueId(), intent2, PendingIntent.FLAG_ONE_SHOT);
                }
                mBuilder.addAction(0, cta2Title, pendingIntent2);
            }
            // Tapping the notification body opens the home screen. Each notification uses its
            // uniqueId as the request code.
            Intent tapIntent = HomeHelper.getHomeIntent(LannovelApplication.context);

            PendingIntent pTapIntent;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            {
                pTapIntent = PendingIntent.getActivity(LannovelApplication.context, geoFenceNotificationModel.getUniqueId(), tapIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
            }
            else
            {
                pTapIntent = PendingIntent.getActivity(LannovelApplication.context, geoFenceNotificationModel.getUniqueId(), tapIntent, PendingIntent.FLAG_ONE_SHOT);
            }
            mBuilder.setContentIntent(pTapIntent);
            NotificationManager notificationManager = (NotificationManager) LannovelApplication.context.getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager!= null) {
                // Posting under uniqueId means a later model with the same id replaces this
                // notification instead of adding a second one.
                notificationManager.notify(geoFenceNotificationModel.getUniqueId(), mBuilder.build());
            }
        }
        // Runs on every start, whether or not a notification was posted, so the service stops
        // itself after each command.
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means binding is not supported, so the service is used only through
        // startService.
        return null;
    }
}
