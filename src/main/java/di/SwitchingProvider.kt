/*
 * Builds the dependency chosen by providerId each time get is called, with no caching. Id 2 pulls
 * OGDatabase from secondDependency's provider and returns its session download DAO. Every other id
 * builds a new ProfileViewModel from both providers.
 */
package di

import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.datasources.profile.ProfileDataSource
import life.ongo.android.app.repositories.OGProfileRepository
import life.ongo.android.app.room.OGDatabase
import life.ongo.android.app.viewmodels.ProfileViewModel

/**
 * Provider whose [providerId] selects what [get] builds.
 */
class SwitchingProvider<T>(
    var firstDependency: Any?,
    var secondDependency: Any?,
    val providerId: Int,
) : Factory<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = build() as T

    private fun build(): Any = when (providerId) {
          2    -> ((secondDependency as Provider<*>).get() as OGDatabase)
                     .sessionDownloadDao()
                     .also {
                         // Throws if the database returns a null DAO, so get never yields null for
                         // id 2.
                         dagger.internal.Preconditions.checkNotNullFromProvides(it)
                     }
        else -> ProfileViewModel ((firstDependency as Provider<*>).get() as OGProfileRepository,
                                  (secondDependency as Provider<*>).get() as ProfileDataSource)
    }
}
