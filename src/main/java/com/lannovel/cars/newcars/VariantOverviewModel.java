package com.lannovel.cars.newcars;

import java.io.Serializable;

/**
 * One tile of a new-car variant's overview grid: an icon, the value and what it is (e.g. "18.5
 * kmpl", "Mileage").
 */
public class VariantOverviewModel implements Serializable {
    public int imageResId;
    public String title;
    public String subtitle;

    public VariantOverviewModel(int imageResId, String title, String subtitle) {
        this.imageResId = imageResId;
        this.title = title;
        this.subtitle = subtitle;
    }
}
