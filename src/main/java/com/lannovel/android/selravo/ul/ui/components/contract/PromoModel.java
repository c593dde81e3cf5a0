/*
 * A ResultItem whose getType reports 1, setting it apart from ResultsModel's 0.
 */
package com.lannovel.android.selravo.ul.ui.components.contract;

public class PromoModel implements ResultItem {
    @Override
    public int getType() {
        return 1;
    }
}
