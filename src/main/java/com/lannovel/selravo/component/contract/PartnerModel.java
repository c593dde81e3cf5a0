/*
 * Model meeting the title, subtitle and URL item contract, where every getter returns null.
 */
package com.lannovel.selravo.component.contract;

public class PartnerModel implements WidgetTitleSubtitleItem {
    @Override
    public final String getTitle() {
        return null;
    }

    @Override
    public final String getSubTitle() {
        return null;
    }

    @Override
    public final String getUrl() {
        return null;
    }
}
