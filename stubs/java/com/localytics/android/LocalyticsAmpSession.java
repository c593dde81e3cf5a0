/*
 * Stand-in for the Localytics SDK session (com.localytics.android), which no registry serves:
 * there is no Localytics server here. The session keeps its open state and the events tagged
 * while open; upload drops them (nowhere to send them).
 */
package com.localytics.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalyticsAmpSession {

    private boolean open;
    private final List<Map<String, String>> events = new ArrayList<>();

    public LocalyticsAmpSession(Context context) {
    }

    public synchronized void open() {
        open = true;
    }

    public synchronized void close() {
        open = false;
    }

    public synchronized void detach() {
    }

    public synchronized boolean isOpen() {
        return open;
    }

    /** Keeps the event with its attributes while the session is open. */
    public synchronized void tagEvent(String event, Map<String, String> attributes) {
        if (!open) {
            return;
        }
        Map<String, String> e = attributes == null ? new HashMap<String, String>() : new HashMap<>(attributes);
        e.put("event", event);
        events.add(e);
    }

    public synchronized List<Map<String, String>> getTaggedEvents() {
        return new ArrayList<>(events);
    }

    public synchronized void upload() {
        events.clear();
    }
}
