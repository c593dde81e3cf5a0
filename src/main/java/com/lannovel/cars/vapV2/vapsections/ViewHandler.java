package com.lannovel.cars.vapV2.vapsections;

/**
 * Told which image of an ad's image strip was tapped.
 */
public interface ViewHandler {
    void onImageClick(int position);
}
