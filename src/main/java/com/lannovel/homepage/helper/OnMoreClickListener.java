package com.lannovel.homepage.helper;

/**
 * Told when the trailing "more" card of a home ads carousel is tapped.
 */
public interface OnMoreClickListener {
    void onMoreClick();
}
