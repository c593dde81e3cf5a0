/*
 * Declares an empty interface with no methods to implement.
 */
package com.lannovel.cars.msp;

public interface MspResultResponeListener {
}
