/*
 * Holds a package-private request id string with no accessors.
 */
package com.lannovel.cars.newcars.snb.model;

public class MetaData {
    String requestId;
}
