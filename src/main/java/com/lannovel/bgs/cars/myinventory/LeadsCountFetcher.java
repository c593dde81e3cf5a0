package com.lannovel.bgs.cars.myinventory;

/**
 * The lead count request of the inventory screen: the counts go back to the screen (callback)
 * as its request 3, and the request carries the screen's tag so that the screen can cancel it.
 */
public class LeadsCountFetcher {

    public MyInventoryFragment callback;

    public Object requestTag;
}
