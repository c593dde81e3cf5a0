package com.lannovel.android.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.lannovel.android.analytics.DispatchStateManager.DispatchState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Abstract class for implementing different types of event dispatch.
 *
 */
abstract class EventsDispatcher {

    private static final String TAG = "EventsDispatcher";

    /**
     * 1 * 60 * 1000 = 60,000 ms, one minute.
     */
    private static final long DISPATCH_TIMEOUT = 1 * 60 * 1000L;

    private static Handler sMainHandler;

    private DispatchStateManager mStateManager;

    private ProviderManager mProviderManager;

    /**
     * This counts runnables posted to the worker thread and not yet finished. When it drops to 0,
     * the worker thread is shut down.
     */
    private AtomicInteger mDispatchCount;

    private int mDispatchLimit;

    /**
     * This is volatile for the double-checked creation in ensureThreadHandler and because it is
     * nulled from the worker thread.
     */
    private volatile Handler mThreadHandler;

    static {
        sMainHandler = new Handler(Looper.getMainLooper());
    }

    EventsDispatcher(Context context, ProviderManager providerManager) {
        mDispatchCount = new AtomicInteger();
        mProviderManager = providerManager;

        mStateManager = new DispatchStateManager(context);
    }

    int getNewEventsCount() {
        return mStateManager.getEventsCount(DispatchState.NEW);
    }

    void setDispatchLimit(int dispatchLimit) {
        mDispatchLimit = dispatchLimit;
    }

    void resetState() {
        dispatchToThreadHandler(new Runnable() {
            @Override
            public void run() {
                // Reset those events whose previous dispatch attempt was halted because of the dispatch offset wrapper
                // or the system crashing in between.
                mStateManager.setState(DispatchState.DISPATCHING, DispatchState.PENDING);
            }
        });
    }

    /**
     * Dispatches the queued events on a background thread.
     */
    protected void dispatchEvents() {
        // Since it does not make much sense to dispatch in main thread, handing it over to a non ui thread.
        dispatchToThreadHandler(new Runnable() {
            @Override
            public void run() {
                dispatchEventsInternal();
            }
        });
    }

    private void dispatchToThreadHandler(final Runnable runnable) {
        synchronized (this) {
            ensureThreadHandler();
            // The count rises before posting, so a task finishing just before this one runs does not
            // see 0 and quit the looper under it.
            mDispatchCount.incrementAndGet();
            mThreadHandler.post(new WrapperRunnable(runnable));
        }
    }

    /**
     * Moves the events in {@link DispatchState#NEW} state to {@link DispatchState#PENDING} and dispatches
     * the pending events of every provider.
     */
    private void dispatchEventsInternal() {
        // Stale events are purged before NEW is moved to PENDING, so events over their attempt
        // limit are not sent again.
        Map<String, AnalyticsProvider> providers = mProviderManager.getSnapshot();

        // Purge all the events that have exceeded maximum dispatch attempts allowed.
        mStateManager.purgeEvents();

        // Move all the new events to pending so that they get dispatched.
        mStateManager.setState(DispatchState.NEW, DispatchState.PENDING);

        for (Map.Entry<String, AnalyticsProvider> entry : providers.entrySet()) {
            final String providerId = entry.getKey();

            dispatchEvents(providerId);
        }
    }

    /**
     * This runs on the worker thread. Events are marked DISPATCHING and their attempts counted
     * before the provider sees them, so a crash mid-send leaves them for resetState to return to
     * PENDING.
     */
    private void dispatchEvents(final String providerId) {
        // Send the events which are in pending state only if any are present.
        if (mStateManager.hasPendingEvents(providerId)) {
            final Collection<AnalyticsEvent> events = mStateManager.getPendingEvents(providerId,
                    mDispatchLimit);

            mStateManager.setState(events, providerId, DispatchState.DISPATCHING);

            // Increment dispatch attempt count.
            mStateManager.incrementDispatchAttemptCount(events, providerId);

            // Since the annotations need to be filtered based on the interested events of the provider,
            // we copy the entire event and its associated annotations.
            final AnalyticsProvider provider = mProviderManager.getProvider(providerId);

            List<AnalyticsEvent> tempEvents = new ArrayList<>();
            for (AnalyticsEvent event : events) {
                // Each copy carries only the annotations this provider asks for; the stored event
                // is left unchanged.
                AnalyticsEvent filteredEvent = new AnalyticsEvent.Builder(event.getEvent(), event.getSessionId())
                        .setSessionData(event.getSessionData())
                        .setAnnotations(Utils.getFilteredAnnotations(event.getAnnotations(), provider.getAnnotations())).build();
                tempEvents.add(filteredEvent);
            }

            // Wrap in an unmodifiable list before handing it over to the provider.
            final List<AnalyticsEvent> eventsToForward = Collections.unmodifiableList(tempEvents);

            final Runnable dispatchTimeoutRunnable = new DispatchTimeoutRunnable(providerId, eventsToForward);

            // trackEvents always runs on the main thread. The timeout below is posted to the same
            // handler after it, so it cannot run before trackEvents starts.
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    provider.trackEvents(eventsToForward,
                            new InternalCallback(providerId, eventsToForward, dispatchTimeoutRunnable));
                }
            });

            // Post a timeout runnable if the provider does not return within a given time,
            // we reset the state of events to pending, so that in the next run they are sent across again.
            // On success, the internal callback removes the timeout callback.
            sMainHandler.postDelayed(dispatchTimeoutRunnable, DISPATCH_TIMEOUT);
        }
    }

    /**
     * The HandlerThread is named after the concrete subclass, and it is created again after
     * WrapperRunnable has quit the previous one.
     */
    private void ensureThreadHandler() {
        if (mThreadHandler == null) {
            synchronized (this) {
                if (mThreadHandler == null) {
                    HandlerThread handlerThread = new HandlerThread(getClass().getSimpleName());
                    handlerThread.start();
                    mThreadHandler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    protected abstract void cancelNextDispatch();

    protected abstract void scheduleNextDispatch();

    protected abstract boolean isDispatchPending();

    private class InternalCallback implements EventDispatchCallback {

        private String mProviderId;

        private Collection<AnalyticsEvent> mEvents;

        private Runnable mRunnable;

        public InternalCallback(String providerId, Collection<AnalyticsEvent> events, Runnable runnable) {
            mProviderId = providerId;
            mEvents = events;
            mRunnable = runnable;
        }

        @Override
        public void onSuccess() {
            // Remove the timeout callback as soon as we receive the callback from the provider.
            if (mRunnable != null) {
                sMainHandler.removeCallbacks(mRunnable);
            }

            // Flushing and sending the next batch run on the worker thread. This repeats until the
            // provider has no pending events left.
            dispatchToThreadHandler(new Runnable() {
                @Override
                public void run() {
                    mStateManager.flushEvents(mEvents, mProviderId);

                    new StringBuilder().append(mEvents.size()).append(" Events flushed for provider id: ")
                            .append(mProviderId);

                    // Dispatch the remaining pending events for this provider.
                    dispatchEvents(mProviderId);
                }
            });
        }
    }

    /**
     * If the provider has not called onSuccess within DISPATCH_TIMEOUT, its events go back to
     * PENDING so the next run resends them.
     */
    private class DispatchTimeoutRunnable implements Runnable {

        private String mProviderId;

        private Collection<AnalyticsEvent> mEvents;

        public DispatchTimeoutRunnable(String providerId, Collection<AnalyticsEvent> events) {
            mProviderId = providerId;
            mEvents = events;
        }

        // We reset the state of the events so that they don't be left in limbo.
        @Override
        public void run() {
            // Since we are receiving callbacks and resetting the pointer on the thread handler,
            // it makes sense to use the same thread handler.
            dispatchToThreadHandler(new Runnable() {
                @Override
                public void run() {
                    new StringBuilder().append("Dispatch timeout for provider: ").append(mProviderId);
                    mStateManager.setState(mEvents, mProviderId, DispatchState.PENDING);
                }
            });
        }
    }

    /**
     * This decrements the pending-task count after each task. At 0 it quits the looper and drops
     * the handler, so the next post builds a fresh thread.
     */
    private class WrapperRunnable implements Runnable {

        private Runnable mRunnable;

        private WrapperRunnable(Runnable runnable) {
            mRunnable = runnable;
        }

        @Override
        public void run() {
            if (mRunnable != null) {
                mRunnable.run();
            }

            // If there are no more dispatch calls queued up, we can release the internal resources.
            synchronized (EventsDispatcher.this) {
                if (mDispatchCount.decrementAndGet() == 0) {
                    mThreadHandler.getLooper().quit();
                    // The thread handler is quit but the object if referenced can still post messages to the
                    // looper queue, which is why released the reference to this object.
                    mThreadHandler = null;
                }
            }
        }
    }
}
