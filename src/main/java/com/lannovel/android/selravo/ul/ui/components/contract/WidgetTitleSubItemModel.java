/*
 * Implements WidgetTitleSubItem with no state: every getter returns null, and getId returns 0.
 */
package com.lannovel.android.selravo.ul.ui.components.contract;

public class WidgetTitleSubItemModel implements WidgetTitleSubItem
{
    @Override
    public String getTitle() { return null; }

    @Override
    public long getId() { return 0; }

    @Override
    public String getSubTitle() { return null; }

    @Override
    public String getImageUrl() { return null; }
}
