package com.lannovel.android.analytics;

/** Dispatches at a fixed interval. */
public class PeriodicDispatchPolicy implements DispatchPolicy {

    private final long interval;

    public PeriodicDispatchPolicy(long interval) {
        this.interval = interval;
    }

    @Override
    public long getNextDispatchInterval() {
        return interval;
    }
}
