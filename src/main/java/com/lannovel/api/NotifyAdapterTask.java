package com.lannovel.api;

/** Hands a response to a GenericCallback.Adapter's onResult, on the thread that runs it. */
public class NotifyAdapterTask implements Runnable {

    private final GenericCallback.Adapter adapter;
    private final Object response;
    private final Object[] extras;

    public NotifyAdapterTask(GenericCallback.Adapter adapter, Object response, Object... extras) {
        this.adapter = adapter;
        this.response = response;
        this.extras = extras;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        adapter.onResult(response);
    }
}
