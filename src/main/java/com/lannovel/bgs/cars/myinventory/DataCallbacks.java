package com.lannovel.bgs.cars.myinventory;

/**
 * Receives what the inventory screen's requests bring: 1 the active ads, 2 the inactive ads,
 * 3 the lead counts (the answer text).
 */
public interface DataCallbacks {
    void handleResult(int requestCode, Object result);
}
