package com.lannovel.android.analytics;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * An analytics event: its name, the time it happened and its own properties, with an id that
 * tells it apart once stored. Built with {@link #builder(String)}; stored as JSON by Gson.
 */
public class Event {

    private String eventId;
    private String name;
    private long timestamp;
    private Map<String, String> properties;

    private Event(Builder builder) {
        eventId = UUID.randomUUID().toString();
        name = builder.name;
        timestamp = System.currentTimeMillis();
        properties = new HashMap<>(builder.properties);
    }

    public static Builder builder(String name) {
        return new Builder(name);
    }

    public static Builder newEventBuilder(String name) {
        return new Builder(name);
    }

    public String getEventId() {
        return eventId;
    }

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public static class Builder {
        private final String name;
        private final Map<String, String> properties = new HashMap<>();

        Builder(String name) {
            if (name == null) {
                throw new IllegalArgumentException("Event name cannot be null");
            }
            this.name = name;
        }

        public Builder put(String key, String value) {
            properties.put(key, value);
            return this;
        }

        public Event build() {
            return new Event(this);
        }
    }
}
