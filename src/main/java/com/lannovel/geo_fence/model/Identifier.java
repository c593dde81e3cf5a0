/*
 * Plain holder for one string value, with a getter and setter and no JSON annotations.
 */
package com.lannovel.geo_fence.model;

public class Identifier {
    private String GEO_EVENT_CLICK;

    public String getGEO_EVENT_CLICK() {
        return GEO_EVENT_CLICK;
    }

    public void setGEO_EVENT_CLICK(String GEO_EVENT_CLICK) {
        this.GEO_EVENT_CLICK = GEO_EVENT_CLICK;
    }
}
