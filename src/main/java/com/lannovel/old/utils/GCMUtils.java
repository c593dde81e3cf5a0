/*
 * Holds shared constants for push notifications: notification IDs, message type codes, intent
 * action strings and count keys. NORMAL_NOTIFICATION_ID, REPLY_NOTIFICATION_ID,
 * VERIFIED_NOTIFICATION_ID, CROSS_PROMO_ID and DEFAULT_NOTIFICATION_ID all equal 21, so they
 * cannot be told apart by value.
 */
package com.lannovel.old.utils;

/**
 * Utility class for GCM
 */
public class GCMUtils {
    public static final int NORMAL_NOTIFICATION_ID = 21;
    public static final int REPLY_NOTIFICATION_ID = 21;
    public static final int VERIFIED_NOTIFICATION_ID = 21;
    public static final int CROSS_PROMO_ID = 21;
    /**
     * Type codes 1000 to 1002 are distinct from one another and from every ID above.
     */
    public static final int REPLY_NOTIFICATION_TYPE = 1000;
    public static final int FMA_NOTIFICATION_TYPE = 1001;
    public static final int CROSS_PROMO_POP_UP_TYPE = 1002;
    public static final String NEW_FEEDS_ARRIVED = "new_feeds_arrived";

    /**
     * Intent action strings, all under the "com.lannovel.GCM." prefix.
     */
    public static final String DEFAULT_NOTIFICATION_ACTION = "com.lannovel.GCM.NOTIF_SELECTED";
    public static final String REPLY_NOTIFICATION_ACTION = "com.lannovel.GCM.REPLY_NOTIF_SELECTED";
    public static final String FMA_NOTIFICATION_ACTION = "com.lannovel.GCM.FMA_NOTIFICATION";
    public static final String CROSS_PROMO_POP_UP_ACTION = "com.lannovel.GCM.CROSS_PROMO";
    public static final String CHAT_NOTIFICATION_ACTION = "com.lannovel.GCM.CHAT_NOTIF_SELECTED";

    public static final int FMA_NOTIFICATION_ID = 22;
    public static final int DEFAULT_NOTIFICATION_ID = 21;
    
    /**
     * Four distinct values, 1 to 4, one for each BGS count.
     */
    public static final int BGS_NEW_REPLIES_COUNT = 1;
    public static final int BGS_NEW_VERIFIED_COUNT = 2;
    public static final int BGS_NEW_PREMIUM_COUNT = 3;
    public static final int BGS_NEW_PREMIUM_REPLIES_COUNT = 4;
}
