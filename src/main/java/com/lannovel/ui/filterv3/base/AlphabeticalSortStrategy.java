package com.lannovel.ui.filterv3.base;

import com.lannovel.ui.filterv3.SortStrategy;
import com.lannovel.ui.filterv3.Sortable;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Orders filter values by their name, ignoring case; values without a name go last. */
public class AlphabeticalSortStrategy implements SortStrategy {

    @Override
    public void sort(List items) {
        Collections.sort((List<Sortable>) items, new Comparator<Sortable>() {
            @Override
            public int compare(Sortable first, Sortable second) {
                String a = first.getAlphabeticalSortParam();
                String b = second.getAlphabeticalSortParam();
                if (a == null || b == null) {
                    return a == null ? (b == null ? 0 : 1) : -1;
                }
                return a.compareToIgnoreCase(b);
            }
        });
    }
}
