package life.ongo.android.app.datasources.profile

import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.repositories.OGProfileRepository

/**
 * The component's factory for the paging source of a profile's timeline.
 */
object ProfileDataSourceFactory {
    @JvmStatic
    fun create(repository: Provider<OGProfileRepository>): Factory<ProfileDataSource> = Factory { ProfileDataSource(repository.get()) }
}
