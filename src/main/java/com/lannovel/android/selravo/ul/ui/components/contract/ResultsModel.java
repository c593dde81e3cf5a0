/*
 * A ResultItem holding a name, whose getType always reports 0.
 */
package com.lannovel.android.selravo.ul.ui.components.contract;

public class ResultsModel implements ResultItem {
    public String name;

    @Override
    public int getType() {
        return 0;
    }
}
