/*
 * Empty ShortlistHelper implementation returned by the matching-ads factory.
 */
package com.lannovel.ui.snbv3.matchingads;

import com.lannovel.ui.snbv3.ShortlistHelper;

public class MatchingAdsShortlistHelper implements ShortlistHelper {
}
