/*
 * Ignores the context, returns an empty title and text, and keeps the interface's no-op show. Used
 * for upgrade, conf_setting and unknown types.
 */
package com.lannovel.fcm;

public class NoOpNotificationDisplayManager implements NotificationDisplayManager
{

    @Override
    public final void setContext(NotificationContext context)
    {
    }

    @Override
    public final void reset()
    {
    }

    @Override
    public final String getText()
    {
        return "";
    }

    @Override
    public final String getTitle()
    {
        return "";
    }
}
