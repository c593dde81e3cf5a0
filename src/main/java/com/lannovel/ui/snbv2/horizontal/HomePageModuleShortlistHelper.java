/*
 * Declares an empty class that implements ShortlistHelper and adds no members of its own.
 */
package com.lannovel.ui.snbv2.horizontal;

import com.lannovel.ui.snbv2.ShortlistHelper;

public class HomePageModuleShortlistHelper implements ShortlistHelper {
}
