package com.lannovel.android.analytics;

/** Told by a provider that the events handed to it were delivered. */
public interface EventDispatchCallback {

    void onSuccess();
}
