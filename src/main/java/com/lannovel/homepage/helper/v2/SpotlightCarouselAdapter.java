package com.lannovel.homepage.helper.v2;

/**
 * The spotlight carousel: the home carousel's ad cards for spotlight ads.
 */
public class SpotlightCarouselAdapter extends HomeCarouselAdapter {
    public SpotlightCarouselAdapter(String source) {
        super(source);
    }
}
