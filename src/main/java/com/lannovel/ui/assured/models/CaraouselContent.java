package com.lannovel.ui.assured.models;

/**
 * One carousel entry of the assured page (jsonStringData.content): an image, a title and the
 * deep link its click opens.
 */
public class CaraouselContent {
    private String imageUrl;
    private String title;
    private String ctaType;
    private String ctaUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getCtaUrl() {
        return ctaUrl;
    }
}
