package com.lannovel.fcm;

public class EscrowNotificationDisplayManager extends BaseNotificationDisplayManager {

    @Override
    public final String getText() {
        return (String)notificationContext.data.get("content");
    }

    @Override
    public final String getTitle() {
        return (String)notificationContext.data.get("tlt");
    }

}
