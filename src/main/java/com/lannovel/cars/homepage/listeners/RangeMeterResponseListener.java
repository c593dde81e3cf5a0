/*
 * Interface with no methods, so implementing it adds no callbacks.
 */
package com.lannovel.cars.homepage.listeners;

public interface RangeMeterResponseListener
{
}
