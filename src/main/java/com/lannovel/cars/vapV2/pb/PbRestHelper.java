/*
 * Declares no fields or methods, so it holds no state.
 */
package com.lannovel.cars.vapV2.pb;

public class PbRestHelper {

}
