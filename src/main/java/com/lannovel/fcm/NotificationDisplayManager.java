package com.lannovel.fcm;

public interface NotificationDisplayManager
{
    /**
     * Subclasses read title and text from context.data, so setContext must run before getText or
     * getTitle.
     */
    void setContext(NotificationContext context);
    void reset();
    String getText();
    String getTitle();

    /**
     * Posts the notification; types that show none keep this no-op.
     */
    default void show()
    {
    }
}
