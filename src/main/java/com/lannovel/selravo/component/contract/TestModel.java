/*
 * Model meeting the title and URL item contract, with both getters returning null.
 */
package com.lannovel.selravo.component.contract;

public class TestModel implements WidgetItem {
    @Override
    public final String getTitle() {
        return null;
    }

    @Override
    public final String getUrl() {
        return null;
    }
}
