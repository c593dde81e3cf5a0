/*
 * Decorates another dispatcher. Scheduling, cancelling, pending checks, state reset and new-event
 * counts are all forwarded to the wrapped instance. The wrapper listens for component callbacks on
 * the application context. When the UI is hidden and the wrapped dispatcher has a dispatch
 * pending, a counter advances. Once that counter reaches the offset, the scheduled dispatch is
 * cancelled and events are sent at once.
 */
package com.lannovel.android.analytics;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

class EventDispatcherWrapper extends EventsDispatcher implements ComponentCallbacks2 {

    private static final String TAG = "EventDispatcherWrapper";

    private static final int DEFAULT_OFFSET = 1;

    private EventsDispatcher mEventDispatcher;

    private Context mContext;

    private int mCurrentCount;

    private int mOffset;

    EventDispatcherWrapper(Context context, EventsDispatcher eventDispatcher, ProviderManager providerManager) {
        super(context, providerManager);

        mOffset = DEFAULT_OFFSET;

        // Using application context.
        mContext = context.getApplicationContext();
        mEventDispatcher = eventDispatcher;
        // Registering on the application context lets onTrimMemory arrive for the whole app, not
        // just one activity.
        mContext.registerComponentCallbacks(this);
    }

    public int getOffset() {
        return mOffset;
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

    @Override
    int getNewEventsCount() {
        return mEventDispatcher.getNewEventsCount();
    }

    @Override
    void setDispatchLimit(int dispatchLimit) {
        // The limit is set on both the wrapper's inherited state and the wrapped dispatcher, which
        // does the real dispatching.
        super.setDispatchLimit(dispatchLimit);
        mEventDispatcher.setDispatchLimit(dispatchLimit);
    }

    @Override
    void resetState() {
        mEventDispatcher.resetState();
    }

    @Override
    protected void cancelNextDispatch() {
        mEventDispatcher.cancelNextDispatch();
    }

    @Override
    protected void scheduleNextDispatch() {
        mEventDispatcher.scheduleNextDispatch();
    }

    @Override
    protected boolean isDispatchPending() {
        return mEventDispatcher.isDispatchPending();
    }

    @Override
    public void onTrimMemory(int level) {
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            // The counter only moves when a dispatch is pending, because of the short-circuit.
            // With offset 1, every such UI-hidden callback flushes. With offset 3, only every
            // third one does, and the count resets to 0 after each flush.
            if (mEventDispatcher.isDispatchPending() && ++mCurrentCount >= mOffset) {
                mCurrentCount = 0;
                mEventDispatcher.cancelNextDispatch();
                mEventDispatcher.dispatchEvents();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // do nothing.
    }

    @Override
    public void onLowMemory() {
        // do nothing.
    }
}
