package com.lannovel.feeds;

import com.lannovel.R;

/**
 * The icons of the fixed rows of the feeds menu, in the order FeedsMenuActivity adds the rows:
 * premium leads (business users only), my feed, replies, my circles.
 */
public final class FeedsConstants {

    public static final int[] BgsMenuIcons = {R.drawable.ic_feeds_menu_premium_leads,
            R.drawable.ic_feeds_menu_my_feed,
            R.drawable.ic_feeds_menu_replies,
            R.drawable.ic_feeds_menu_my_circles};

    public static final int[] NonBgsMenuIcons = {R.drawable.ic_feeds_menu_my_feed,
            R.drawable.ic_feeds_menu_replies,
            R.drawable.ic_feeds_menu_my_circles};

    private FeedsConstants() {
    }
}
