package com.lannovel.homes.models.vap;

/**
 * The ad page data: "horizontal" holds what every ad has (title, media, location), "vertical"
 * the real-estate parts (property, seller, project and builder snippets).
 */
public class Data {

    private Horizontal horizontal;
    private Vertical vertical;

    public Horizontal getHorizontal() {
        return horizontal;
    }

    public Vertical getVertical() {
        return vertical;
    }
}
