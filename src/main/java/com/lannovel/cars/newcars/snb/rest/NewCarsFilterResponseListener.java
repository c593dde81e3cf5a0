/*
 * Declares an empty listener type with no methods to implement.
 */
package com.lannovel.cars.newcars.snb.rest;

public interface NewCarsFilterResponseListener {

}
