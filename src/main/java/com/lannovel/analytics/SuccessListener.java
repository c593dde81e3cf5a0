package com.lannovel.analytics;

/** Gets the result of a load; the result may be null when nothing could be loaded. */
public interface SuccessListener<T> {

    void onSuccess(T result);
}
