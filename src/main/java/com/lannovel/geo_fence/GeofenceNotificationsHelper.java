/*
 * Copies each field of a geofence notification model into ContentValues and inserts one row
 * through the content resolver at the geofence notifications URI; the keys must match the
 * provider's column names, or the insert will not map onto the table.
 */
package com.lannovel.geo_fence;

import android.content.ContentValues;

import com.lannovel.LannovelApplication;
import com.lannovel.database.DataProvider;
import com.lannovel.geo_fence.model.GeoFenceNotificationModel;

public class GeofenceNotificationsHelper {

    public static void insertNotification(GeoFenceNotificationModel model) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("title", model.getTitle());
        contentValues.put("message", model.getMessage());
        contentValues.put("cta1_deeplink", model.getCta1Deeplink());
        contentValues.put("cta1_title", model.getCta1Title());
        contentValues.put("cta2_deeplink", model.getCta2Deeplink());
        contentValues.put("cta2_title", model.getCta2Title());
        // The alarm flag uses the Boolean overload of ContentValues.put, so it is stored as a
        // boolean value, not as text.
        contentValues.put("is_alarm_set", model.isAlarmSet());
        contentValues.put("epoch", model.getEpoch());
        contentValues.put("delay", model.getDelay());
        contentValues.put("epoch", model.getEpoch());
        contentValues.put("delay", model.getDelay());
        contentValues.put("use_case", model.getUseCase());
        contentValues.put("geofence_name", model.getGeofenceName());
        contentValues.put("unique_id", model.getUniqueId());

        LannovelApplication.context.getContentResolver().insert(DataProvider.GEOFENCE_NOTIFICATIONS_URI, contentValues);

    }
}
