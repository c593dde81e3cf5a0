package com.lannovel.cars;

/**
 * Constants used across the cars
 */
public class CarsConstants
{
    /**
     * Indexes 0 to 4 give labels for 1 to 5. Index 5 or higher is out of bounds.
     */
    public static final String[] ORDINALS                             =
            {"1st", "2nd", "3rd", "4th", "5th"};

}
