package com.lannovel.homepage.helper;

/**
 * The "more" listener that a home carousel is set up with (HomeAdUtils.setupHomeCarousel).
 */
public interface CarouselMoreListener extends OnMoreClickListener {
}
