/*
 * Contract for result entries that report an integer type code from getType.
 */
package com.lannovel.android.selravo.ul.ui.components.contract;

public interface ResultItem {
    int getType();
}
