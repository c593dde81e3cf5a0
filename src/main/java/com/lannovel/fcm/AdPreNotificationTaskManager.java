package com.lannovel.fcm;

import com.lannovel.LannovelApplication;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.NotificationUtils;

/**
 * Shared by the ad alert types ad, vadnew, vad, fad and pad. "pad" bumps the premium counter and
 * "vad"/"vadnew" the verified one. The "at" key keeps the last alert batch (z) seen, so a repeated
 * push of the same batch, or one without z, is marked a duplicate and not shown.
 */
public class AdPreNotificationTaskManager implements PreNotificationTaskManager
{
    public NotificationContext notificationContext;

    @Override
    public final void setContext(NotificationContext context)
    {
        notificationContext = context;
    }

    @Override
    public final void execute()
    {
        String type = notificationContext.data.get("t");
        if ("pad".equals(type))
        {
            NotificationUtils.incNotifCount(LannovelApplication.context, 3, 1);
        }
        else if ("vad".equals(type) || "vadnew".equals(type))
        {
            NotificationUtils.incNotifCount(LannovelApplication.context, 2, 1);
        }
        String lastBatch = KeyValue.getValue(LannovelApplication.context, "at");
        String batch = notificationContext.data.get("z");
        boolean duplicate = batch == null || batch.equals(lastBatch);
        if (!duplicate)
        {
            KeyValue.insertKeyValue(LannovelApplication.context, "at", batch);
        }
        notificationContext.putAttachment(duplicate, "is_duplicate");
    }
}
