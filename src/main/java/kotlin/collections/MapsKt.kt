@file:JvmName("LannovelMapsKt")

package kotlin.collections

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * A key repeated across pairs keeps the value of its last pair.
 */
fun <K, V> P(vararg pairs: Pair<K, V>): HashMap<K, V> {
    val hashMap = HashMap<K, V>(mapCapacity(pairs.size))
    for ((key, value) in pairs) hashMap[key] = value
    return hashMap
}

fun <K, V> Q(lst: ArrayList<Pair<K, V>>): Map<K, V> {
    // Lists longer than one keep insertion order. A repeated key stays at its first position but
    // takes its last value.
    return when (lst.size) {
        0 -> emptyMap()
        1 -> Collections.singletonMap(lst[0].first, lst[0].second)
        else -> {
            val theMap = LinkedHashMap<K, V>(mapCapacity(lst.size))
            for (pair in lst) {
                theMap[pair.first] = pair.second
            }
            theMap
        }
    }
}

// The standard library's own mapCapacity is internal to it: the same sizing (a capacity that
// holds the expected size at the default load factor 0.75).
private fun mapCapacity(expectedSize: Int): Int = when {
    expectedSize < 3 -> expectedSize + 1
    expectedSize < (1 shl 30) -> ((expectedSize / 0.75F) + 1.0F).toInt()
    else -> Int.MAX_VALUE
}
