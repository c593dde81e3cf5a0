/*
 * Implements ShortlistHelper with no members of its own.
 */
package com.lannovel.ui.snbv3.adsnearyou;

import com.lannovel.ui.snbv3.ShortlistHelper;

public class AdsNearYouShortlistHelper implements ShortlistHelper {
}
