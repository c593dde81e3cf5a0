package com.lannovel.models.authentication;

/**
 * Holds only a request id, package-private and without an accessor.
 */
public class MetaData{
    String requestId;
}
