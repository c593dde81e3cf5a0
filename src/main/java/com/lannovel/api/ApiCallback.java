package com.lannovel.api;

/**
 * Told on the main thread how an ApiManager request goes: started, progressing, and completed
 * with an error id (0 on success, else an ErrorStateId) and the response text.
 */
public interface ApiCallback {

    void onStart(ApiCaller caller);

    void onProgress(ApiCaller caller, int progress);

    void onComplete(ApiCaller caller, int error, String response, long latency);
}
