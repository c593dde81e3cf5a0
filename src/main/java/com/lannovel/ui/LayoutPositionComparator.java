/*
 * Orders JSON elements by their integer "layoutPosition" in ascending order, passing -1 as the
 * default to JsonHelper.getInt. Elements that are not JSON objects fail in getAsJsonObject.
 */
package com.lannovel.ui;

import com.google.gson.JsonElement;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.Comparator;

public class LayoutPositionComparator implements Comparator {
    @Override
    public final int compare(Object lhs, Object rhs) {
        int layoutPositionLhs = JsonHelper.getInt(-1, ((JsonElement) lhs).getAsJsonObject(), "layoutPosition");
        int layoutPositionRhs = JsonHelper.getInt(-1, ((JsonElement) rhs).getAsJsonObject(), "layoutPosition");
        // Uses subtraction: positions 3 and 1 give 2, so the left element sorts after the right
        // one.
        return layoutPositionLhs - layoutPositionRhs;
    }
}
