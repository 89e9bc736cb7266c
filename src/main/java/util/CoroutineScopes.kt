package util

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Scopes for work that outlives its caller.
 */
object CoroutineScopes {
    /** A new scope on the given dispatcher; nothing cancels it. */
    fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
