/*
 * Declares a ShortlistHelper implementation that adds no fields or methods of its own.
 */
package com.lannovel.ui.snbv3.horizontal;

import com.lannovel.ui.snbv3.ShortlistHelper;

public class HorizontalShortlistHelper implements ShortlistHelper {
}
