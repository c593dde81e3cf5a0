/*
 * Callback that hands back a brand name together with a list of AutoSuggest entries.
 */
package com.lannovel.cars.homepage.listeners;

import java.util.List;

public interface CarsAutoSuggestResponseListener
{
    void onAutoSuggestResponse(String brandName, List<com.lannovel.cars.homepage.models.autosuggest.AutoSuggest> autoSuggestData);
}
