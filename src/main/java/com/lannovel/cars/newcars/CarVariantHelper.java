/*
 * Declares a public class with no fields or methods.
 */
package com.lannovel.cars.newcars;

public class CarVariantHelper {
}
