package com.lannovel.ui.snbv2.hpshortlist;

import com.lannovel.ui.snbv2.ShortlistHelper;

/**
 * {@link ShortlistHelper} for the similar to shortlist ad list section on home page
 *
 */
public class HomePageShortlistHelper implements ShortlistHelper {

}
