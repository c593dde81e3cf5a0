/*
 * Stand-in for the Google Analytics v2 SDK's Tracker (com.google.analytics.tracking.android), which
 * no registry serves. Each hit is kept, as text, in the tracker's list of hits until close; nothing
 * is sent anywhere.
 */
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tracker {

    private final String trackingId;
    private final List<String> hits = Collections.synchronizedList(new ArrayList<String>());

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void sendEvent(String category, String action, String label, Long value) {
        hits.add("event " + category + "/" + action + "/" + label + "/" + value);
    }

    public void sendView(String screen) {
        hits.add("view " + screen);
    }

    public void sendTiming(String category, long intervalInMilliseconds, String name, String label) {
        hits.add("timing " + category + "/" + intervalInMilliseconds + "/" + name + "/" + label);
    }

    /** The hits recorded so far, oldest first. */
    public List<String> getHits() {
        synchronized (hits) {
            return new ArrayList<>(hits);
        }
    }

    public void close() {
        hits.clear();
    }
}
