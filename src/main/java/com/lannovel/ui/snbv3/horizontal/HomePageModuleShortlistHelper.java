/*
 * Declares a ShortlistHelper implementation that adds no members of its own.
 */
package com.lannovel.ui.snbv3.horizontal;

import com.lannovel.ui.snbv3.ShortlistHelper;

public class HomePageModuleShortlistHelper implements ShortlistHelper
{
}
