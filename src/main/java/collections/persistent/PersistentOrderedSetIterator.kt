/*
 * Walks a set's link chain from a starting key, returning each key and then moving to its stored
 * next key. It counts returned elements against the map size instead of looking for an end marker,
 * so it stops after exactly size elements.
 */
package collections.persistent

import hashmap.PersistentHashMap
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

/**
 * Iterates the elements of a persistent ordered set in insertion order.
 */
class PersistentOrderedSetIterator<K>(
    map: PersistentHashMap<K, Links>,
    var nextKey: Any?
) : Iterator<K> {

    val map: Map<K, Links> = map

    /**
     * Counts the elements already returned; hasNext compares it with the map size.
     */
    var index = 0

    override fun hasNext(): Boolean = index < map.size

    override fun next(): K {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        // The key is cast without a check, and if it is missing from the map,
        // ConcurrentModificationException is thrown.
        @Suppress("UNCHECKED_CAST")
        val result = nextKey as K
        index++
        val links = map[result]
            ?: throw ConcurrentModificationException(
                "Hash code of an element ($result) has changed after it was added " +
                    "to the persistent set."
            )
        // The last element's next is never looked up, because hasNext turns false once index
        // reaches size.
        nextKey = links.next
        return result
    }
}
