package com.lannovel.analytics.bbanalytics.bigbrother;

import android.os.Bundle;

import com.lannovel.old.utils.GATracker;

/**
 * Sends an event given as a bundle (category, action, label; eventType "event") to Google
 * Analytics through GATracker. The tracker argument names the GA tracker the caller means;
 * GATracker sends through the trackers it holds.
 */
public final class LannovelGAAnalyticsProvider {

    private LannovelGAAnalyticsProvider() {
    }

    public static void logEvent(Bundle bundle, Object tracker) {
        if ("event".equals(bundle.getString("eventType"))) {
            GATracker.trackEvent(bundle.getString("category"), bundle.getString("action"), bundle.getString("label"));
        }
    }
}
