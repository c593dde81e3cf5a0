/*
 * Hands out notification ids from 1000 upward. It keeps the ids in use as a JSON list under
 * notification_ids, and the last id handed out under recent_id, in the
 * com.lannovel.notification_provider preferences. While the stored list's size differs from
 * stackSize, nextId returns the lowest free id; once they match, it steps on from recent_id and
 * wraps back to 1000 after 1000 + stackSize - 1. release drops an id from the list. Both methods
 * are synchronized on the instance, so their read, change and write of the list do not interleave
 * on one provider.
 */
package com.lannovel.notifications;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannovel.LannovelApplication;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This is the provider for Stack Notifications ( as in a stack of notifications)
 */
public class StackNotificationProvider implements NotificationIdProvider {

    public static final int INITIAL_COUNT;
    /**
     * This stays 0 until set; NotificationManager assigns it from the configured stack count.
     */
    public int stackSize;
    private static final int baseId = 1000;

    static {
        INITIAL_COUNT = 0;
        LogUtils.makeLogTag("StackNotificationProvider");
    }

    public StackNotificationProvider() {
    }

    @Override
    public final synchronized int nextId() {
        // -1 means no gap has been found yet.
        int nextId = -1;
        List<Integer> notificationIds = loadNotificationIds();

        //when fewer ids than stackSize are stored, they might not be consecutive from 1000,
        //so the first unfilled position is used
        if(notificationIds.size() != stackSize) {
            // The gap scan compares position i with 1000 + i, e.g. stored [1000, 1002] yields
            // 1001. The list is sorted first so positions line up with ids.
            Collections.sort(notificationIds);
            for(int i = 0; i < notificationIds.size(); i ++) {
                // get(i) unboxes here, so ids are compared by value.
                if(notificationIds.get(i) == baseId + i) {
                    continue;
                } else {
                    nextId = baseId + i;
                    break;
                }
            }
            // With no gap, the next id follows the last; for example, [1000, 1001] gives 1002.
            if(nextId == -1) {
                nextId = baseId + notificationIds.size();
            }
        } else {
            int recentId = SharedPreferenceManager.getInt(LannovelApplication.instance, "com.lannovel.notification_provider",
                    "recent_id", -1);
            // wraps around to the base id once the stack is full
            nextId = baseId;
            // With stackSize 3, recent 1001 gives 1002, while recent 1002 gives 1003, which is not
            // below 1003, so the result is 1000; a recent_id of -1 also gives 1000.
            if (recentId != -1) {
                recentId += 1;
                if (recentId < baseId + stackSize) {
                    nextId = recentId;
                }
            }
        }

        // A reused id that is still stored is not added twice.
        if(!notificationIds.contains(nextId))
            notificationIds.add(nextId);

        // Both the list and recent_id are saved on every call.
        String notificationJson = new Gson().toJson(notificationIds);
        SharedPreferenceManager.putString(LannovelApplication.instance, "com.lannovel.notification_provider",
                "notification_ids", notificationJson);
        SharedPreferenceManager.putInt(LannovelApplication.instance, "com.lannovel.notification_provider",
                "recent_id", nextId);
        return nextId;
    }

    @Override
    public final synchronized void release(int notificationId) {
        List<Integer> notificationIds = loadNotificationIds();
        if (notificationIds.contains(notificationId)) {
            // The Integer cast selects remove(Object); a plain int would be taken as a list index.
            notificationIds.remove((Integer) notificationId);
        }
        if(notificationIds.isEmpty()) {
            // With no ids left, recent_id returns to its unset value of -1.
            SharedPreferenceManager.putInt(LannovelApplication.instance, "com.lannovel.notification_provider",
                    "recent_id", -1);
        }
        String notificationJson = new Gson().toJson(notificationIds);
        SharedPreferenceManager.putString(LannovelApplication.instance, "com.lannovel.notification_provider",
                "notification_ids", notificationJson);

    }

    public static List<Integer> loadNotificationIds() {
        List<Integer> notificationIds;
        String existingIdString = SharedPreferenceManager.getString(LannovelApplication.instance, "com.lannovel.notification_provider",
                "notification_ids", null);
        // A missing or empty stored value gives a new empty list; otherwise Gson rebuilds the list
        // from the JSON.
        if (TextUtils.isEmpty(existingIdString)) {
            notificationIds = new ArrayList<>();
        } else {
            TypeToken<List<Integer>> token = new StackNotificationProvider$1();
            notificationIds = new Gson().fromJson(existingIdString, token.getType());
        }
        return notificationIds;
    }

}
