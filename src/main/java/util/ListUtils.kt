package util

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * The app's small list helpers.
 */
object ListUtils {
    @JvmStatic
    fun <T> toList(items: Array<T>): List<T> = items.toList()

    // Used by the library data sources and the program preview.

    /** A new scope on the given dispatcher, for work that outlives its caller. */
    @JvmStatic
    fun scopeFor(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** The valid indices of the list. */
    @JvmStatic
    fun indices(list: List<*>): IntRange = list.indices
}
