/*
 * Sorts a list in place; SortUtils picks the implementation for each filter.
 */
package com.lannovel.ui.filterv3;

import java.util.List;

public interface SortStrategy {
    void sort(List items);
}
