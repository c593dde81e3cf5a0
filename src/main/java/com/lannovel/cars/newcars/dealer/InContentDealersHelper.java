/*
 * Plain holder for the application, an enabled flag, a city name and id, and a
 * SearchAndBrowseActivity. It has no methods.
 */
package com.lannovel.cars.newcars.dealer;

import com.lannovel.LannovelApplication;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

public class InContentDealersHelper {
    public LannovelApplication application;
    public boolean enabled;
    public String cityName;
    public Long cityId;
    public SearchAndBrowseActivity searchActivity;
}
