/*
 * Stand-in for the legacy Google Analytics SDK's GoogleAnalyticsTracker
 * (com.google.android.apps.analytics), which no registry serves. Page views and events are queued
 * while started; dispatch empties the queue (there is no server to send it to).
 */
package com.google.android.apps.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalyticsTracker {

    private static GoogleAnalyticsTracker instance;

    private String accountId;
    private int dispatchPeriod;
    private final List<String> queue = new ArrayList<>();

    private GoogleAnalyticsTracker() {
    }

    public static synchronized GoogleAnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new GoogleAnalyticsTracker();
        }
        return instance;
    }

    public synchronized void start(String accountId, int dispatchPeriod, Context context) {
        this.accountId = accountId;
        this.dispatchPeriod = dispatchPeriod;
    }

    public synchronized void trackPageView(String page) {
        queue.add("page " + page);
    }

    public synchronized void trackEvent(String category, String action, String label, int value) {
        queue.add("event " + category + "/" + action + "/" + label + "/" + value);
    }

    /** The hits waiting to be dispatched, oldest first. */
    public synchronized List<String> getQueuedHits() {
        return new ArrayList<>(queue);
    }

    /** Sends the queued hits: without a server they are dropped. Returns whether any were queued. */
    public synchronized boolean dispatch() {
        boolean any = !queue.isEmpty();
        queue.clear();
        return any;
    }

    public synchronized void stop() {
        queue.clear();
        accountId = null;
    }
}
