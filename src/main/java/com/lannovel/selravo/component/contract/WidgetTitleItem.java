package com.lannovel.selravo.component.contract;

/**
 * A model item
 * that contains a title
 */

public interface WidgetTitleItem {
    /**
     * May return null; every model in this package returns null here.
     */
    String getTitle();
}
