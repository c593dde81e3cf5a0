/*
 * Captures List<Integer> so that loadNotificationIds can have Gson rebuild the stored id list.
 */
package com.lannovel.notifications;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StackNotificationProvider$1 extends TypeToken<List<Integer>> {
    public StackNotificationProvider$1() {}
}
