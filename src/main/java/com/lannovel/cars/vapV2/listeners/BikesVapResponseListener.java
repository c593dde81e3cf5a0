/*
 * Marker interface declaring no methods, so implementers owe nothing.
 */
package com.lannovel.cars.vapV2.listeners;

public interface BikesVapResponseListener {
}
