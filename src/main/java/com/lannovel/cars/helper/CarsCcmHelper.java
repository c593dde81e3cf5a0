package com.lannovel.cars.helper;

/**
 * This is a CCM helper class for Cars vertical.
 */
public class CarsCcmHelper {

}
