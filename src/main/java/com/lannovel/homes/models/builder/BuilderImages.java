package com.lannovel.homes.models.builder;

/**
 * An image of the builder's gallery with its caption.
 */
public class BuilderImages {

    private String imageUrl;
    private String caption;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCaption() {
        return caption;
    }
}
