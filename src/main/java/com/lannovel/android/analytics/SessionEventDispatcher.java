/*
 * Schedules dispatches as a delayed message on a main-looper Handler. When the message is handled,
 * dispatchEvents moves the work to the background thread. A dispatch counts as pending while that
 * message is queued.
 */
package com.lannovel.android.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class SessionEventDispatcher extends EventsDispatcher {

    private static final String TAG = "SessionEventDispatcher";

    /**
     * Message code of a scheduled session dispatch.
     */
    private static final int MESSAGE_WHAT_SESSION_DISPATCHER = 250;

    private DispatchPolicy mDispatchPolicy;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == MESSAGE_WHAT_SESSION_DISPATCHER) {
                dispatchEvents();
            }
        }
    };

    public SessionEventDispatcher(Context context, ProviderManager manager, DispatchPolicy policy) {
        super(context, manager);

        mDispatchPolicy = policy;
    }

    @Override
    protected void cancelNextDispatch() {
        // This removes every queued message with this code, so all scheduled session dispatches
        // are dropped.
        mHandler.removeMessages(MESSAGE_WHAT_SESSION_DISPATCHER);
    }

    @Override
    protected void scheduleNextDispatch() {
        // Post a delayed handler so that we dispatch events in an interval instead of doing it on every event.
        new StringBuilder().append("Scheduling next dispatch after: ").append(mDispatchPolicy.getNextDispatchInterval()
                / 1000).append("s");

        // No pending check is made here. Two calls before the first message fires queue two
        // messages, and each one triggers its own dispatch.
        mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_SESSION_DISPATCHER, mDispatchPolicy.getNextDispatchInterval());
    }

    @Override
    protected boolean isDispatchPending() {
        return mHandler.hasMessages(MESSAGE_WHAT_SESSION_DISPATCHER);
    }
}
