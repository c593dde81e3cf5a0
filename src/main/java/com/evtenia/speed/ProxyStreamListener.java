package com.evtenia.speed;

/**
 * Told by ProxyInputStream how a response body ended, with the bytes the caller read by then.
 */
interface ProxyStreamListener {

    void onComplete(long bytesRead);

    void onCancelled(long bytesRead, HTTPMetrics.PZCancelReason reason);

    void onError(Exception error, long bytesRead, HTTPMetrics.PZFailureReason reason);
}
