package com.lannovel.android.analytics;

import java.lang.annotation.Annotation;
import java.util.Map;

/**
 * An event as it is stored and handed to the providers: the event, the session it happened in,
 * the session's data at that time and the annotations that tell providers how to treat it.
 */
public class AnalyticsEvent {

    private final Event event;
    private final String sessionId;
    private final Map<String, String> sessionData;
    private final Annotation[] annotations;

    private AnalyticsEvent(Builder builder) {
        event = builder.event;
        sessionId = builder.sessionId;
        sessionData = builder.sessionData;
        annotations = builder.annotations;
    }

    public Event getEvent() {
        return event;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Map<String, String> getSessionData() {
        return sessionData;
    }

    public Annotation[] getAnnotations() {
        return annotations;
    }

    public static class Builder {
        private final Event event;
        private final String sessionId;
        private Map<String, String> sessionData;
        private Annotation[] annotations;

        public Builder(Event event, String sessionId) {
            this.event = event;
            this.sessionId = sessionId;
        }

        public Builder setSessionData(Map<String, String> sessionData) {
            this.sessionData = sessionData;
            return this;
        }

        public Builder setAnnotations(Annotation[] annotations) {
            this.annotations = annotations;
            return this;
        }

        public AnalyticsEvent build() {
            return new AnalyticsEvent(this);
        }
    }
}
