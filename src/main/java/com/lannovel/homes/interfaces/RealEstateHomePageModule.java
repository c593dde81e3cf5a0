package com.lannovel.homes.interfaces;

/**
 * Marker interface for real estate home page modules.
 */
public interface RealEstateHomePageModule {

}
