/*
 * Declares a FilterFetcher implementation that adds no fields or methods of its own.
 */
package com.lannovel.ui.snbv3.horizontal;

import com.lannovel.ui.snbv3.FilterFetcher;

public class HorizontalFilterFetcher implements FilterFetcher {
}
