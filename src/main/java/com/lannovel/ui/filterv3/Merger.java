/*
 * Merges a list context and server errors into one Gson JsonArray.
 */
package com.lannovel.ui.filterv3;

import com.google.gson.JsonArray;

public interface Merger<T, S, O> {
    JsonArray merge(T filterListContext, S serverErrors);
}
