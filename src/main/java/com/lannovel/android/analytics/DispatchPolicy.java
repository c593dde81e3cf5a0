package com.lannovel.android.analytics;

/** When the stored events are next sent to the providers. */
public interface DispatchPolicy {

    /** Milliseconds from now to the next dispatch. */
    long getNextDispatchInterval();
}
