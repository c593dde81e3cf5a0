/*
 * Callback handing back an error message and the parsed on-road filter reply.
 */
package com.lannovel.cars.newcars.models.onroadfilter;

public interface OnRoadFilterResponseListener {
    void onRoadPriceCallResponse(String errorMessage, OnRoadFilterFinalResponse body);
}
