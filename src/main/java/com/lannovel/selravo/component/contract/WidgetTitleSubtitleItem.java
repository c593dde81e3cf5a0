package com.lannovel.selravo.component.contract;

/**
 * A model item
 * that contains a subtitle in addition to
 * a {@link WidgetItem}
 */

public interface WidgetTitleSubtitleItem extends WidgetItem {
    /**
     * May return null; PartnerModel always returns null from this.
     */
    String getSubTitle();
}
