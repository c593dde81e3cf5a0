/*
 * Plain state holder; the adapter reads cityName for its title and hasUsedCars to show or hide its
 * block.
 */
package com.lannovel.cars.newcars.snb_contenthelper;

import com.lannovel.LannovelApplication;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

public class CarsNewToUsedIncontentHelper {

    public SearchAndBrowseActivity activity;
    public LannovelApplication application;
    public boolean hasUsedCars;
    public String cityName;

}
