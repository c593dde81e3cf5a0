/*
 * Holds no constants or state, only an empty public constructor.
 */
package com.lannovel.cars.homepage.homepagev2.search;

public class CarsSearchConstants {

    public CarsSearchConstants() {
    }
}
