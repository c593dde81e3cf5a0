package com.lannovel.ui.filterv3.base;

import com.lannovel.ui.filterv3.SortStrategy;
import com.lannovel.ui.filterv3.Sortable;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Orders filter values by their ad count, most first; values without a count go last. */
public class CountSortStrategy implements SortStrategy {

    @Override
    public void sort(List items) {
        Collections.sort((List<Sortable>) items, new Comparator<Sortable>() {
            @Override
            public int compare(Sortable first, Sortable second) {
                Integer a = first.getCountSortParam();
                Integer b = second.getCountSortParam();
                if (a == null || b == null) {
                    return a == null ? (b == null ? 0 : 1) : -1;
                }
                return b.compareTo(a);
            }
        });
    }
}
