/*
 * Implementation of ShortlistHelper for this package that declares no members of its own.
 */
package com.lannovel.ui.snbv2.horizontal;

import com.lannovel.ui.snbv2.ShortlistHelper;

public class HorizontalShortlistHelper implements ShortlistHelper
{
}
