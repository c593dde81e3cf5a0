/*
 * Subclasses BaseFilterFactory without adding or overriding anything.
 */
package com.lannovel.ui.filterv3.quikrx;

import com.lannovel.ui.filterv3.base.BaseFilterFactory;

public class LannovelXFilterFactory extends BaseFilterFactory {
}
