package com.lannovel.android.analytics;

/**
 * How analytics events are sent: within the app's session (SESSION) or by an alarm also when the
 * app is not running (GLOBAL), at what interval, after how long a pause a new session starts,
 * and how many new events trigger a dispatch at once.
 */
public class AnalyticsMetadata {

    public enum DispatchScope { SESSION, GLOBAL }

    public DispatchScope dispatchScope = DispatchScope.SESSION;
    public DispatchPolicy dispatchPolicy = new PeriodicDispatchPolicy(1800000L);
    public long sessionTimeout = 1800000L;
    public int eventCountThreshold = 5;
}
