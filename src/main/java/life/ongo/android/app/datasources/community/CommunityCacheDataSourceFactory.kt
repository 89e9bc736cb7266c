package life.ongo.android.app.datasources.community

import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.repositories.OGCommunityRepository

/**
 * The component's factory for the paging source of a post's comments.
 */
object CommunityCacheDataSourceFactory {
    @JvmStatic
    fun create(repository: Provider<OGCommunityRepository>): Factory<CommunityPostDetailDataSourceFactory> = Factory { CommunityPostDetailDataSourceFactory(repository.get()) }
}
