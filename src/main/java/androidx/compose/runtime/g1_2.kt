package androidx.compose.runtime

import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.repositories.OGTrackVariableRepository
import life.ongo.android.app.utils.OGConditionUtil

/**
 * The component's factory for the condition checker of session elements.
 */
class g1_2(private val repositoryProvider: Provider<OGTrackVariableRepository>) : Factory<OGConditionUtil> {
    override fun get(): OGConditionUtil = OGConditionUtil(repositoryProvider.get())
}
