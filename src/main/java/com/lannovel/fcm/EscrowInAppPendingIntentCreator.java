/*
 * Replaces the notification timestamp from the parent class with the "timestamp" column of the
 * notifications table row whose _id matches the context's "notification_row_id" attachment.
 */
package com.lannovel.fcm;

import android.database.Cursor;

import com.lannovel.LannovelApplication;
import com.lannovel.database.DataProvider;

public class EscrowInAppPendingIntentCreator extends EscrowPendingIntentCreator {

    @Override
    public final int getNotificationTimestamp() {
        // This is the result whenever the query returns null or no rows.
        int timestamp = super.getNotificationTimestamp();
        Cursor cursor = null;
        try {
            String whereClause = "_id=?";
            String[] whereArgs = new String[]{ String.valueOf(context.attachments.get("notification_row_id")) };
            cursor = LannovelApplication.context.getContentResolver().query(DataProvider.NOTIFICATIONS_URI, null, whereClause, whereArgs, null);

            // Only the first returned row is read.
            if(cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                long ts = cursor.getLong(cursor.getColumnIndex("timestamp"));
                timestamp = (int) ts;
            }
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return timestamp;
    }

}
