package com.lannovel.android.network;

/**
 * The HTTP method of a {@link Request}.
 */
public enum Method {
    GET, POST, PUT, DELETE, HEAD, OPTIONS, TRACE, PATCH
}
