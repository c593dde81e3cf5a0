package com.lannovel.notifications;

import com.lannovel.LannovelApplication;
import com.lannovel.old.utils.SharedPreferenceManager;

/**
 * Holds the notification id provider.
 * Based on the configured stack count, ids come from a stack provider or the app level provider.
 */

public class NotificationManager {

    public static final Object lock = new Object();

    /**
     * volatile is needed for the double-checked locking in getInstance. Without it, another thread
     * could see a partly constructed instance.
     */
    public static volatile NotificationManager instance;

    public final NotificationIdProvider idProvider;

    public NotificationManager () {
        LannovelApplication app = LannovelApplication.instance;
        // loads StackNotificationProvider before the stack count is read
        int initialCount = StackNotificationProvider.INITIAL_COUNT;

        // The stack count comes from preferences and defaults to 3. A value above zero gives a
        // stack provider with that many slots. Zero or less falls back to the single shared id.
        int maxCount = SharedPreferenceManager.getInt(app, "com.lannovel.notification_provider",
                "notification_stack_count", 3);

        if(maxCount  > 0) {
            idProvider = new StackNotificationProvider();
            ((StackNotificationProvider) idProvider).stackSize = maxCount;
        }else {
            idProvider = new AppNotificationProvider();
        }
    }

    /**
     * Built on first use. An existing instance does not re-read the stored stack count.
     */
    public static NotificationManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new NotificationManager();
                }
            }
        }
        return instance;
    }

}
