package com.lannovel.analytics;

/** The ids of the analytics providers events are tracked for (AnalyticsManager.trackEvent). */
public final class AnalyticsHelper {

    private AnalyticsHelper() {
    }

    public enum Providers {
        /** The app's own analytics (big brother). */
        LANNOVEL,
        /** Google Analytics. */
        GA
    }
}
