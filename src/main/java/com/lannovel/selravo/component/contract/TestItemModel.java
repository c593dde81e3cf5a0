/*
 * Model meeting the title-only item contract; its title getter returns null.
 */
package com.lannovel.selravo.component.contract;

public class TestItemModel implements WidgetTitleItem {
    @Override
    public final String getTitle() {
        return null;
    }
}
