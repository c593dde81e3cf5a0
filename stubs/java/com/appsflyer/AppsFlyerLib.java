/*
 * Stand-in for the AppsFlyer attribution SDK's old static API (com.appsflyer.AppsFlyerLib), which
 * no registry serves in this form: there is no attribution service here. Events are kept in
 * memory, newest last.
 */
package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppsFlyerLib {

    private static final List<String> events = new ArrayList<>();

    public static synchronized void sendTrackingWithEvent(Context context, String eventName, String eventValue) {
        events.add(eventName + "=" + eventValue);
    }

    public static synchronized List<String> getTrackedEvents() {
        return new ArrayList<>(events);
    }
}
