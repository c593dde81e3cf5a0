/*
 * Supplies two Gson arrays of filter items, one primary and one secondary.
 */
package com.lannovel.ui.filterv3;

import com.google.gson.JsonArray;

public interface FilterListContext<T, S> {
    JsonArray getPrimaryItems();

    JsonArray getSecondaryItems();
}
