/*
 * Exposes an alphabetical key and a count key that sorting can use.
 */
package com.lannovel.ui.filterv3;

public interface Sortable {
    String getAlphabeticalSortParam();
    Integer getCountSortParam();
}
