package com.lannovel.android.analytics;

import java.lang.annotation.Annotation;
import java.util.Collection;
import java.util.List;

/**
 * A destination of analytics events. The dispatcher hands it the events stored for its id, on the
 * main thread; it calls {@link EventDispatchCallback#onSuccess()} once they are delivered, or
 * the dispatcher retries them later.
 */
public interface AnalyticsProvider {

    void trackEvents(List<AnalyticsEvent> events, EventDispatchCallback callback);

    /** The annotation types this provider reads; an event's other annotations are not passed on. */
    Collection<Class<? extends Annotation>> getAnnotations();
}
