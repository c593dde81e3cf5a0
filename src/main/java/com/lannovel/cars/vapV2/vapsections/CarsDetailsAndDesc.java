package com.lannovel.cars.vapV2.vapsections;


/**
 * The details and description part of the cars ad page (the cars details section).
 */
public class CarsDetailsAndDesc extends CarsVAPsection_details {
}
