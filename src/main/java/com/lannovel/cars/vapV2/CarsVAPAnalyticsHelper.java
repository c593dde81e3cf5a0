/*
 * Adds nothing to BaseAnalyticsHelper and inherits all its behavior unchanged.
 */
package com.lannovel.cars.vapV2;

import com.lannovel.ui.vapv2.base.BaseAnalyticsHelper;

public class CarsVAPAnalyticsHelper extends BaseAnalyticsHelper {
}
