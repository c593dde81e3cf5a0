package com.lannovel.fcm;

import android.text.TextUtils;

/**
 * Ad alert pushes: notifBarLine1 over notifBarLine2 (notifText when that is empty), and the ad's
 * image (img) when there is no other. Duplicates of an alert batch already seen are not shown.
 */
public class AdNotificationDisplayManager extends BaseNotificationDisplayManager
{
    @Override
    public final boolean shouldShow()
    {
        return !Boolean.TRUE.equals(notificationContext.attachments.get("is_duplicate"));
    }

    @Override
    public final String getTitle()
    {
        return notificationContext.data.get("notifBarLine1");
    }

    @Override
    public final String getText()
    {
        String text = notificationContext.data.get("notifBarLine2");
        return TextUtils.isEmpty(text) ? notificationContext.data.get("notifText") : text;
    }

    @Override
    public final String getImageUrl()
    {
        String imageUrl = super.getImageUrl();
        return TextUtils.isEmpty(imageUrl) ? notificationContext.data.get("img") : imageUrl;
    }
}
