/*
 * Callback receiving a key and its list of autosuggest attributes.
 */
package com.lannovel.cars.newcars.models.autosuggest;

import java.util.List;

public interface NewCarsAutosuggestResponseListener {
    public void onAutoSuggestResponse(String key,List<NewCarsAutosuggestAttribute> list);
}
