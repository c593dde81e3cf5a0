package com.lannovel.homes.adapters;

import com.lannovel.homes.models.RECarouselImagesModel;

/**
 * Class to hold details of the carousel image and position when a carousel is clicked.
 */
public class ClickValues {

    public final RECarouselImagesModel.CarouselImages image;
    public final int position;

    /**
     * The position is zero-based; the click helper adds 1 when it builds the slot label.
     */
    public ClickValues(RECarouselImagesModel.CarouselImages image, int position) {
        this.image = image;
        this.position = position;
    }
}
