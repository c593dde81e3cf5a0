/*
 * Declares no methods, so implementing it requires nothing beyond the type.
 */
package com.lannovel.cars.newcars.listeners;

public interface NewCarsModelResponseListener {

}
