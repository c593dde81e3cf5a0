package com.lannovel.ui.postadv2;

/**
 * Implemented by an activity that shows the post-ad image carousel with its tutorial
 * (PostAdImageCarouselTutorialFragment keeps it).
 */
public interface ImageCarouselActivity {
}
