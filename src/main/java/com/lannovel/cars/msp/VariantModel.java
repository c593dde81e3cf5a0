/*
 * Declares a public class with no fields or methods.
 */
package com.lannovel.cars.msp;

public class VariantModel {
}
