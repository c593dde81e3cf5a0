/*
 * Chooses the sort strategy that a filter names in its sortStrategy field.
 */
package com.lannovel.ui.filterv3;

import com.google.gson.JsonObject;
import com.lannovel.ui.filterv3.base.AlphabeticalSortStrategy;
import com.lannovel.ui.filterv3.base.CountSortStrategy;
import com.lannovel.ui.postadv2.base.JsonHelper;

public class SortUtils {
    /**
     * filter must be non-null. The value count selects CountSortStrategy. The value alphabetical,
     * any other value, an empty value or a missing field selects AlphabeticalSortStrategy.
     */
    public static SortStrategy createSortStrategy(JsonObject filter) {
        if (filter.has("sortStrategy")) {
            String sortStrategyName = JsonHelper.getString(filter, "sortStrategy", "");
            SortStrategy sortStrategy;
            switch (sortStrategyName) {
                case "count":
                    sortStrategy = new CountSortStrategy();
                    break;
                case "alphabetical":
                    sortStrategy = new AlphabeticalSortStrategy();
                    break;
                default:
                    sortStrategy = new AlphabeticalSortStrategy();
            }
            return sortStrategy;
        } else {
            return new AlphabeticalSortStrategy();
        }
    }
}
