package maps;

import java.util.LinkedHashMap;

/**
 * A small map that keeps its entries in the order they were added (the jobs search history is
 * kept as a set over it).
 */
public class CompactMap<K, V> extends LinkedHashMap<K, V> {

    public CompactMap(int initialCapacity) {
        super(initialCapacity);
    }
}
