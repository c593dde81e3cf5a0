package com.lannovel.android.selravo.ul.ui.components.contract;

/**
 * A list item with a subtitle and an image besides its title.
 */
public interface WidgetTitleSubItem extends WidgetTitleItem {

    String getSubTitle();

    String getImageUrl();
}
