/*
 * Marker interface for quick filter factories; it declares no methods.
 */
package com.lannovel.ui.filterv3.adsnearyou.quickfilter;

public interface QuickFilterFactory {
}
