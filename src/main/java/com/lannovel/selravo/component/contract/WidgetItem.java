/*
 * Item contract that adds a URL getter to the title-only item contract.
 */
package com.lannovel.selravo.component.contract;

public interface WidgetItem extends WidgetTitleItem {
    String getUrl();
}
