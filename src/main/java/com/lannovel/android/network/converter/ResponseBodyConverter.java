package com.lannovel.android.network.converter;

/**
 * Turns the bytes of a response body into T; throws when the body cannot be read as T.
 */
public interface ResponseBodyConverter<T> {

    T convert(byte[] body) throws Exception;
}
