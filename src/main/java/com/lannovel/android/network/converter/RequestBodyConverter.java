package com.lannovel.android.network.converter;

/**
 * Turns a request body into the bytes that are sent.
 */
public interface RequestBodyConverter<T> {

    byte[] convert(T body);
}
