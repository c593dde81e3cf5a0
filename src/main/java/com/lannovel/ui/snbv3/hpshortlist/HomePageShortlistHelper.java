/*
 * Empty ShortlistHelper implementation returned by the home shortlist factory.
 */
package com.lannovel.ui.snbv3.hpshortlist;

import com.lannovel.ui.snbv3.ShortlistHelper;

public class HomePageShortlistHelper implements ShortlistHelper {
}
