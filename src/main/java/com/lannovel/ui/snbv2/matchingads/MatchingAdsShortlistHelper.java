package com.lannovel.ui.snbv2.matchingads;

import com.lannovel.ui.snbv2.ShortlistHelper;

/**
 * {@link ShortlistHelper} for the matching ads section
 *
 */
public class MatchingAdsShortlistHelper implements ShortlistHelper {

}
