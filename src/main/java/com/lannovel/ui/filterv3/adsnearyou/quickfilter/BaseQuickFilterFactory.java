/*
 * Quick filter factory that only holds the form manager set by QuickFilterManager.init.
 */
package com.lannovel.ui.filterv3.adsnearyou.quickfilter;

public class BaseQuickFilterFactory implements QuickFilterFactory {
    public QuickFilterFormManager formManager;
}
