package com.lannovel.homeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.lannovel.geo_fence.service.OfflineNotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * A geofence notification: posted under its unique id with its title, text and one action per
 * complete call-to-action pair.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsGeofenceTest {

    @Test
    public void geofenceNotificationIsPostedWithItsCompleteActionsOnly() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, OfflineNotificationService.class);
        intent.putExtra("GeofenceNotif", "{\"title\":\"Deals near you\",\"message\":\"Phones at half price\","
                + "\"cta1Deeplink\":\"https://www.lannovel.example/mobiles\",\"cta1Title\":\"Browse\","
                + "\"cta2Deeplink\":\"https://www.lannovel.example/sell\",\"uniqueId\":42}");

        Robolectric.buildService(OfflineNotificationService.class, intent).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = Shadows.shadowOf(manager).getNotification(42);
        assertNotNull(notification);
        assertEquals("Deals near you", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Phones at half price", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(1, NotificationCompat.getActionCount(notification));
        assertEquals("Browse", NotificationCompat.getAction(notification, 0).title.toString());
    }
}
