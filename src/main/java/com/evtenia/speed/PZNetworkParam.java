package com.evtenia.speed;

/**
 * The network parameters that PZNetworkConfig keys by ordinal. PARAMS_COUNT stays last: its
 * ordinal is the number of parameters.
 */
public enum PZNetworkParam {
    CONCURRENCY,
    LOCAL_CACHE_SIZE,
    READ_TIMEOUT,
    CONNECT_TIMEOUT,
    PARAMS_COUNT
}
