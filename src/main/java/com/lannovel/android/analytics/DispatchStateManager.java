/*
 * Gives callers dispatch-state operations over the stored analytics events. Most methods forward
 * straight to a DispatchDatabaseHelper created from the supplied context. The only state kept here
 * is the retry limit, which purgeEvents uses to drop events that have been tried too often.
 */
package com.lannovel.android.analytics;

import android.content.Context;

import java.util.Collection;

final class DispatchStateManager {
    private static final int DEFAULT_MAX_RETRIES = 3;
    private DispatchDatabaseHelper mHelper;
    /**
     * Read only by purgeEvents. Rows whose retry_count is at or above this value are deleted
     * there.
     */
    private int mMaxRetries = DEFAULT_MAX_RETRIES;

    public DispatchStateManager(Context context) {
        mHelper = new DispatchDatabaseHelper(context);
    }

    /**
     * Set the maximum number of times to retry dispatching an event before purging.
     *
     * @param maxRetryCount number of max retries
     */
    public final void setMaxRetryCount(int maxRetryCount) {
        mMaxRetries = maxRetryCount;
    }

    /**
     * @return The maximum number of times to retry dispatching an event before purging.
     */
    public final int getMaxRetryCount() {
        return mMaxRetries;
    }

    public final int setState(DispatchState currentState, DispatchState newState) {
        return mHelper.modifyState(currentState, newState);
    }

    public final int setState(AnalyticsEvent event, String providerId, DispatchState newState) {
        return mHelper.setState(event, providerId, newState);
    }

    public final int setState(Collection<? extends AnalyticsEvent> events, String providerId,
                              DispatchState newState) {
        return mHelper.setState(events, providerId, newState);
    }

    public final DispatchState getState(AnalyticsEvent event, String providerId) {
        return mHelper.getState(event, providerId);
    }

    public final Collection<AnalyticsEvent> getEvents(DispatchState state, int count) {
        return mHelper.getEvents(state, count);
    }

    public final Collection<AnalyticsEvent> getPendingEvents(String providerId,
                                                             int count) {
        // Shortcut for the PENDING state; count of 0 or less returns all matching rows.
        return getPendingEvents(providerId, DispatchState.PENDING, count);
    }

    public final Collection<AnalyticsEvent> getPendingEvents(String providerId,
                                                             DispatchState state, int count) {
        return mHelper.getEvents(providerId, state, count);
    }

    public final int getEventsCount(DispatchState state) {
        return mHelper.getCount(state);
    }

    public final int getEventsCount(String providerId, DispatchState state) {
        return mHelper.getCount(providerId, state);
    }

    /**
     * True when at least one event-provider row for this provider is PENDING.
     */
    public final boolean hasPendingEvents(String providerId) {
        return getEventsCount(providerId, DispatchState.PENDING) > 0;
    }

    public final int clearEvents(DispatchState state) {
        return mHelper.clearEvents(state);
    }

    public final int clearEvents(String providerId, DispatchState state) {
        return mHelper.clearEvents(providerId, state);
    }

    public final void flushEvents(Collection<? extends AnalyticsEvent> events,
                                  String providerId) {
        // Removes the dispatch-state rows for these events and this provider in any state, and
        // discards the deleted-row count.
        mHelper.clearEvents(events, providerId);
    }

    public final void incrementDispatchAttemptCount(Collection<? extends AnalyticsEvent> events,
                                                    String providerId) {
        mHelper.incrementDispatchAttemptCount(events, providerId);
    }

    public final int purgeEvents() {
        // Uses the current mMaxRetries; with the default of 3, rows retried 3 or more times are
        // deleted.
        return mHelper.clearEvents(mMaxRetries);
    }

    /**
     * Constant names are stored as text in the dispatch_state column. Renaming a constant leaves
     * old rows unmatched by state queries and makes getState throw on them.
     */
    enum DispatchState {
        NEW, PENDING, DISPATCHING
    }
}
