package com.lannovel.homes.models.vap;

/**
 * The ad's image urls.
 */
public class Media {

    private String[] images;

    public String[] getImages() {
        return images;
    }
}
