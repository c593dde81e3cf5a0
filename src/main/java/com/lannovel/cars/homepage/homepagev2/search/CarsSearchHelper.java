/*
 * Declares an empty helper class with no fields or methods.
 */
package com.lannovel.cars.homepage.homepagev2.search;

public class CarsSearchHelper {
}
