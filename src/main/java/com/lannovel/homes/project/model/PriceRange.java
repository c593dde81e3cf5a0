package com.lannovel.homes.project.model;

/**
 * The lowest and highest unit price of a project, in rupees.
 */
public class PriceRange {

    private Long low;
    private Long high;

    public Long getLow() {
        return low;
    }

    public Long getHigh() {
        return high;
    }
}
