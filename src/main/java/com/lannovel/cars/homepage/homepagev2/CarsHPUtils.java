package com.lannovel.cars.homepage.homepagev2;

import android.content.res.Resources;

/**
 * Sizes shared by the car and bike home page carousels.
 */
public final class CarsHPUtils {

    private CarsHPUtils() {
    }

    /** The width of a carousel card: a little over two cards fit the screen width. */
    public static int itemWidth = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.42f);
}
