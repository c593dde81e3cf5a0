/*
 * Callback with a single method that receives a parsed variant page response.
 */
package com.lannovel.cars.newcars.listeners;

import com.lannovel.cars.newcars.model.NewCarsVariantPageResponse;

public interface NewCarsVariantResponseListener {

    public void onVariantResponse(NewCarsVariantPageResponse newCarsVariantPageResponse);
}
