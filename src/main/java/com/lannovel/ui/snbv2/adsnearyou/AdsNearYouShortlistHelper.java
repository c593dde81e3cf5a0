/*
 * Implements ShortlistHelper without adding members of its own.
 */
package com.lannovel.ui.snbv2.adsnearyou;

import com.lannovel.ui.snbv2.ShortlistHelper;

public class AdsNearYouShortlistHelper implements ShortlistHelper {
}
