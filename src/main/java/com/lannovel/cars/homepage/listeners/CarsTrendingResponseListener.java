/*
 * Callback passing a brand name and an untyped ArrayList of items.
 */
package com.lannovel.cars.homepage.listeners;

import java.util.ArrayList;

public interface CarsTrendingResponseListener
{
    void onTrendingResponse(String brandName, ArrayList trendingItems);
}
