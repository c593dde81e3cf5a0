package com.lannovel.homes.snbv2;

import com.lannovel.ui.snbv2.horizontal.HorizontalAnalyticsHelper;

/**
 * Analytics of the real-estate listing: the horizontal listing's events (the screen adds the
 * real-estate filter and sort events itself).
 */
public class REAnalyticsHelper extends HorizontalAnalyticsHelper {
}
