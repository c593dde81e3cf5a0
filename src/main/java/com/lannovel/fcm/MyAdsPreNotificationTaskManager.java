/*
 * Stores notif_text2 as a one-field JSON object through KeyValue under the key gmr. It runs for
 * both myads and myadsexpired pushes.
 */
package com.lannovel.fcm;

import com.lannovel.LannovelApplication;
import com.lannovel.old.models.KeyValue;

import java.util.HashMap;

import org.json.JSONObject;

public class MyAdsPreNotificationTaskManager implements PreNotificationTaskManager {

    public NotificationContext context;

    @Override
    public final void setContext(NotificationContext context)
    {
        this.context = context;
    }

    @Override
    public final void execute() {
        // A fresh map holds only this one field, so no other part of the payload is saved.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("notif_text2", context.data.get("notif_text2"));
        JSONObject jsonObject = new JSONObject(map);
        KeyValue.insertKeyValue(LannovelApplication.context, "gmr", jsonObject.toString());
    }
}
