package com.lannovel.cars.newcars.models.onroadpricevalue;

/**
 * Callback notified when an on-road price value response is received.
 */
public interface NewCarsOnRoadPriceValueResponseListener
{
    /**
     * Nothing in this signature guarantees that status or the response is non-null, so
     * implementations check both.
     */
    void onNewCarsOnRoadPriceResponseListener(String status, OnRoadPriceValueResponse onRoadPriceValueResponse);
}
