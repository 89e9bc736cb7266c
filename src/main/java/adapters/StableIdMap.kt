package adapters

import java.util.concurrent.atomic.AtomicLong

/**
 * The stable ids a pager hands out per item key, both ways, and the last id given.
 */
class StableIdMap {
    val idByKey = HashMap<String?, Long>()
    val keyById = HashMap<Long, String?>()
    val nextId = AtomicLong(0L)
}
