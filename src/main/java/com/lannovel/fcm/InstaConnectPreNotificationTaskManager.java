/*
 * Forwards instaconnect payloads that are not shown as notifications to a named receiver class. It
 * sends them as a broadcast with every data entry copied into string extras.
 */
package com.lannovel.fcm;

import android.content.Intent;
import android.os.Bundle;

import com.lannovel.LannovelApplication;

import java.util.Map;
import java.util.Set;

public class InstaConnectPreNotificationTaskManager implements PreNotificationTaskManager {

    public NotificationContext context;

    @Override
    public final void setContext(NotificationContext context)
    {
        this.context = context;
    }

    @Override
    /*
     * Send the Broadcast.
     */
    public final void execute()
    {
        String category = context.data.get("action");
        // Null, DAILY, QUOTE and RESUME categories stop here. These are exactly the ones
        // InstaConnectNotifDisplayManager shows, so each push is either displayed or broadcast.
        if(category == null || category.equalsIgnoreCase("DAILY_NOTIFICATION") ||
                category.equalsIgnoreCase("QUOTE_NOTIFICATION") ||
                category.equalsIgnoreCase("RESUME_NOTIFICATION"))
        {
            return;
        }

        Intent intent = new Intent("com.lannovel.instaconnect.GCM_BROADCAST");
        NotificationContext context = this.context;
        Bundle bundle = new Bundle();
        // The raw entries are cast to String. data is declared HashMap<String, String>, so the
        // casts match its contents.
        for (Map.Entry entry : context.data.entrySet()) {
            bundle.putString((String) entry.getKey(), (String) entry.getValue());
        }
        intent.putExtras(bundle);
        // setClassName makes the broadcast explicit, addressed to that one class inside this app's
        // package.
        intent.setClassName(LannovelApplication.context, "com.lannovel.selravo.instaconnect.receiver.NotificationReceiver");
        LannovelApplication.context.sendBroadcast(intent);

    }
}
