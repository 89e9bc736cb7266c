package app.ongo.support

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider as InstanceSource
import life.ongo.android.app.managers.ReviewManager

/**
 * The review manager's factory: [value] holds the context source.
 */
class SessionStateHolder : Factory<ReviewManager> {

    /**
     * The context source the review manager is built from.
     */
    @JvmField
    val value: Any

    constructor(contextSource: InstanceSource<*>) {
        value = contextSource
    }

    /**
     * A new ReviewManager is built on every call.
     */
    override fun get(): ReviewManager {
        val context = (value as InstanceSource<*>).get() as Context
        return ReviewManager(context)
    }
}
