/*
 * Sorts DashBoardCoreModel items newest first: compare hands p2's timestamp to Long.compare before
 * p1's, so the larger timestamp ranks earlier.
 */
package com.lannovel.selravo.dashboard.helper;

import com.lannovel.selravo.dashboard.models.DashBoardCoreModel;

import java.util.Comparator;

public class HomeDashboardComparator implements Comparator {
    public final int compare(Object o1, Object o2) {
        DashBoardCoreModel p1 = (DashBoardCoreModel) o1;
        DashBoardCoreModel p2 = (DashBoardCoreModel) o2;
        return Long.compare(p2.getTimestamp(), p1.getTimestamp());
    }
}
