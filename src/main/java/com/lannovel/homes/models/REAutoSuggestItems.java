/*
 * Contract for auto-suggest rows: type, icon resource id, display text, header flag.
 */
package com.lannovel.homes.models;

public interface REAutoSuggestItems {
    String getType();
    int getImgResId();
    String getContentForListItem();
    boolean isHeader();
}
