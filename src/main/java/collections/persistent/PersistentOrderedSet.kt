/*
 * Keeps a set in insertion order without mutating it. A persistent hash map stores, for every
 * element, a Links value naming its previous and next elements, while head and tail name the first
 * and last elements. add and remove return new set instances and rewrite only the links of the
 * affected neighbours. Iteration starts at head and follows next links. contains and size go
 * straight to the map.
 */
package collections.persistent

import com.google.android.gms.measurement.internal.x
import hashmap.PersistentHashMap
import immutable.PersistentSet

/**
 * Insertion-ordered persistent set. Each element maps to the links of its
 * neighbours; [x.c] marks the end of the chain.
 */
class PersistentOrderedSet<E>(
    val head: Any?,
    val tail: Any?,
    val map: PersistentHashMap<E, Links>
) : AbstractSet<E>(), PersistentSet<E> {

    companion object {

        /**
         * An empty set has head and tail both set to x.c and an empty map, so the first add takes
         * the isEmpty branch.
         */
        @Suppress("UNCHECKED_CAST")
        val EMPTY: PersistentOrderedSet<Nothing> =
            PersistentOrderedSet(x.c, x.c, PersistentHashMap.EMPTY as PersistentHashMap<Nothing, Links>)
    }

    override val size: Int get() = map.size

    override fun contains(element: E): Boolean = map.containsKey(element)

    override fun iterator(): PersistentOrderedSetIterator<E> = PersistentOrderedSetIterator(map, head)

    override fun add(element: E): PersistentOrderedSet<E> {
        // A duplicate returns the same instance, so re-adding an element never moves it to the
        // end.
        if (map.containsKey(element)) {
            return this
        }
        return if (isEmpty()) {
            // The first element becomes both head and tail.
            PersistentOrderedSet<E>(element, element, map.put(element, Links()))
        } else {
            @Suppress("UNCHECKED_CAST")
            val tailObj = tail as E
            // The non-null assertion relies on tail being a key whenever the set is non-empty; for
            // example, adding C to A,B rewrites B as (A, C) and stores C as (B, x.c).
            val tailLinks = map[tailObj]!!
            val newMap = map.put(tailObj, Links(tailLinks.previous, element))
                .put(element, Links(tailObj, x.c))
            PersistentOrderedSet(head, element, newMap)
        }
    }

    override fun remove(element: E): PersistentOrderedSet<E> {
        // An absent element returns this unchanged.
        val links = map[element] ?: return this
        var newMap = map
        // The key is removed from the map's root node using its hash code, or 0 for null; a
        // changed root means a key was dropped, and a null root means the map became empty.
        val updatedRoot = newMap.root.remove(element?.hashCode() ?: 0, 0, element)
        newMap = if (newMap.root !== updatedRoot) {
            if (updatedRoot == null) {
                @Suppress("UNCHECKED_CAST")
                PersistentHashMap.EMPTY as PersistentHashMap<E, Links>
            } else {
                PersistentHashMap(updatedRoot, newMap.size - 1)
            }
        } else newMap
        // Neighbours are relinked around the removed element; for example, removing B from A,B,C
        // sets A's next to C and C's previous to A, and each keeps its other link.
        if (links.previous !== x.c) {
            @Suppress("UNCHECKED_CAST")
            val prevKey = links.previous as E
            newMap = newMap.put(prevKey, Links(newMap[prevKey]!!.previous, links.next))
        }
        if (links.next !== x.c) {
            @Suppress("UNCHECKED_CAST")
            val nextKey = links.next as E
            newMap = newMap.put(nextKey, Links(links.previous, newMap[nextKey]!!.next))
        }
        // Head moves to the removed element's next only when that element had no previous link,
        // and tail moves to its previous only when it had no next link.
        return PersistentOrderedSet(
            if (links.previous === x.c) links.next else head,
            if (links.next === x.c) links.previous else tail,
            newMap
        )
    }
}
