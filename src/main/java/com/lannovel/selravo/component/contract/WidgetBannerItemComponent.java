/*
 * Item component contract that adds a scroll duration, which the banner handler sets.
 */
package com.lannovel.selravo.component.contract;

public interface WidgetBannerItemComponent extends WidgetItemComponent{
    void setScrollDuration(int scrollDuration);
}
