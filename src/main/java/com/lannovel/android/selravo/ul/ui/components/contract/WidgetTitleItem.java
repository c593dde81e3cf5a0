/*
 * Contract for list items that expose a title and a numeric id.
 */
package com.lannovel.android.selravo.ul.ui.components.contract;

public interface WidgetTitleItem
{
    String getTitle();

    long getId();
}
