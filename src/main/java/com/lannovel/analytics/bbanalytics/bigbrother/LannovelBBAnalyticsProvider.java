package com.lannovel.analytics.bbanalytics.bigbrother;

import android.os.Bundle;

import com.lannovel.LannovelApplication;
import com.lannovel.analytics.AnalyticsHelper;
import com.lannovel.android.analytics.AnalyticsManager;
import com.lannovel.android.analytics.Event;


/**
 * Records the app's own analytics events (big brother): each is tracked through AnalyticsManager
 * for the LANNOVEL provider, its details as the event's properties. Callers use each name.
 */
public final class LannovelBBAnalyticsProvider {

    private LannovelBBAnalyticsProvider() {
    }

    public static void saveEvent(BBAnalyticsEvent event) {
        String name = event.eventName != null ? event.eventName : event.screenName;
        if (name == null) {
            return;
        }
        Event.Builder builder = Event.builder(name);
        putIfSet(builder, "screenName", event.screenName);
        putIfSet(builder, "source", event.source);
        putIfSet(builder, "categoryId", event.categoryId);
        putIfSet(builder, "subCategoryId", event.subCategoryId);
        putIfSet(builder, "extraData", event.extraData);
        putIfSet(builder, "eventData", event.eventData);
        putIfSet(builder, "attributes", event.attributes);
        track(builder.build());
    }

    /** An event given as a bundle: its name under "eventName", its other strings as properties. */
    public static void saveEvent(Bundle bundle) {
        String name = bundle.getString("eventName");
        if (name == null) {
            return;
        }
        Event.Builder builder = Event.builder(name);
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value != null && !"eventName".equals(key)) {
                builder.put(key, String.valueOf(value));
            }
        }
        track(builder.build());
    }

    public static void logEvent(BBAnalyticsEvent event) {
        saveEvent(event);
    }

    public static void sendEvent(BBAnalyticsEvent event) {
        saveEvent(event);
    }

    public static void track(BBAnalyticsEvent event) {
        saveEvent(event);
    }

    private static void track(Event event) {
        AnalyticsManager.getInstance(LannovelApplication.context)
                .trackEvent(event, AnalyticsHelper.Providers.LANNOVEL.name());
    }

    private static void putIfSet(Event.Builder builder, String key, String value) {
        if (value != null) {
            builder.put(key, value);
        }
    }
}
