package com.lannovel.android.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's analytics: {@link #trackEvent} stores an event, with the session's values at that
 * moment, for each provider named; a dispatcher hands the stored events to the providers, at once
 * when {@link AnalyticsMetadata#eventCountThreshold} new events are waiting, else at the interval
 * of the dispatch policy. {@link #setMetadata} changes how and when (see ConfigurationApiHelper).
 */
public class AnalyticsManager {

    private static volatile AnalyticsManager instance;
    private static Context appContext;

    public final SessionManager sessionManager;

    /** The session's values: each tracked event takes them along. Callers use all these names. */
    public final Map<String, String> globalProperties, globalAttributes, attributes, sessionParams, globalParams;

    private final ProviderManager providerManager = new ProviderManager();
    private final EventDatabaseHelper eventDatabaseHelper;
    private AnalyticsMetadata metadata;
    private EventsDispatcher dispatcher;

    private AnalyticsManager(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        metadata = new AnalyticsMetadata();
        sessionManager = new SessionManager(metadata.sessionTimeout);
        globalProperties = globalAttributes = attributes = sessionParams = globalParams = sessionManager.getValues();
        eventDatabaseHelper = EventDatabaseHelper.getInstance(appContext);
        dispatcher = newDispatcher(metadata);
        // events that were being sent when the process ended are sent again
        dispatcher.resetState();
    }

    public static AnalyticsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                if (instance == null) {
                    instance = new AnalyticsManager(context);
                }
            }
        }
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public synchronized AnalyticsMetadata getMetadata() {
        return metadata;
    }

    /** Applies new dispatch settings: the pending dispatch is cancelled and scheduled anew. */
    public synchronized void setMetadata(AnalyticsMetadata metadata) {
        if (metadata == null) {
            throw new IllegalArgumentException("AnalyticsMetadata cannot be null");
        }
        this.metadata = metadata;
        sessionManager.setSessionTimeout(metadata.sessionTimeout);
        dispatcher.cancelNextDispatch();
        dispatcher = newDispatcher(metadata);
        if (dispatcher.getNewEventsCount() > 0) {
            dispatcher.scheduleNextDispatch();
        }
    }

    /** Events tracked for this id go to the provider. */
    public void addProvider(String providerId, AnalyticsProvider provider) {
        providerManager.addProvider(providerId, provider);
    }

    /** Stores the event for each of the providers and dispatches or schedules the dispatch. */
    public synchronized void trackEvent(Event event, String... providerIds) {
        AnalyticsEvent analyticsEvent = new AnalyticsEvent.Builder(event, sessionManager.getSessionId())
                .setSessionData(copyValues())
                .build();
        if (!eventDatabaseHelper.insertEvent(analyticsEvent, providerIds)) {
            return;
        }
        if (dispatcher.getNewEventsCount() >= metadata.eventCountThreshold) {
            dispatcher.cancelNextDispatch();
            dispatcher.dispatchEvents();
        } else if (!dispatcher.isDispatchPending()) {
            dispatcher.scheduleNextDispatch();
        }
    }

    public void track(Event event, String... providerIds) {
        trackEvent(event, providerIds);
    }

    public void logEvent(Event event, String... providerIds) {
        trackEvent(event, providerIds);
    }

    private Map<String, String> copyValues() {
        synchronized (sessionManager.getValues()) {
            return new HashMap<>(sessionManager.getValues());
        }
    }

    private EventsDispatcher newDispatcher(AnalyticsMetadata metadata) {
        EventsDispatcher eventsDispatcher;
        if (metadata.dispatchScope == AnalyticsMetadata.DispatchScope.GLOBAL) {
            eventsDispatcher = new GlobalEventDispatcher(appContext, providerManager, metadata.dispatchPolicy);
        } else {
            eventsDispatcher = new EventDispatcherWrapper(appContext,
                    new SessionEventDispatcher(appContext, providerManager, metadata.dispatchPolicy), providerManager);
        }
        eventsDispatcher.setDispatchLimit(metadata.eventCountThreshold);
        return eventsDispatcher;
    }
}
