/*
 * Builds the community view model from the feed, post detail and question detail data source
 * factories and the repository, fetching each from its provider, plus a new CommunityPrefs.
 */
package factories

import config.ConfigSource
import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.datasources.community.CommunityDataSourceFactory
import life.ongo.android.app.datasources.community.CommunityPostDetailDataSourceFactory
import life.ongo.android.app.datasources.community.CommunityQuestionDetailDataSourceFactory
import life.ongo.android.app.repositories.OGCommunityRepository
import life.ongo.android.app.viewmodels.CommunityViewModel
import prefs.CommunityPrefs

/**
 * The component's factory for the community screens' view model (kind 1). The settings come from
 * the given source: the application's own stores.
 */
class CommunityFactory(
    private val feedDataSource: Provider<CommunityDataSourceFactory>,
    private val postDetailDataSource: Provider<CommunityPostDetailDataSourceFactory>,
    private val questionDetailDataSource: Provider<CommunityQuestionDetailDataSourceFactory>,
    private val repository: Provider<OGCommunityRepository>,
    private val configSource: ConfigSource,
    private val kind: Int
) : Factory<CommunityViewModel> {
    /**
     * Each call builds a new view model with a new CommunityPrefs. Nothing is cached here, so one
     * shared instance depends on how this factory is scoped where it is used.
     */
    override fun get(): CommunityViewModel = CommunityViewModel(
        feedDataSource.get(),
        postDetailDataSource.get(),
        questionDetailDataSource.get(),
        repository.get(),
        CommunityPrefs()
    )
}
