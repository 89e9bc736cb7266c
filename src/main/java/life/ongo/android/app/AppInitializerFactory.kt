/*
 * Builds an AppHelper from six providers, asking each for its instance only when get is called, so
 * each call receives whatever the providers return at that moment.
 */
package life.ongo.android.app

import com.google.android.exoplayer2.upstream.cache.Cache
import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.managers.OGMigrationManager
import life.ongo.android.app.utils.AuthUtil
import life.ongo.android.app.viewmodels.PlaybackPositionViewModel
import prefs.SessionPreferences

/**
 * The component's factory for the application's helper bundle.
 */
class AppInitializerFactory(
    private val prefsProvider: Provider<SessionPreferences>,
    private val authUtilProvider: Provider<AuthUtil>,
    private val migrationManagerProvider: Provider<*>,
    private val communityManagerProvider: Provider<OGCommunityManager>,
    private val sessionViewModelProvider: Provider<PlaybackPositionViewModel>,
    private val downloadCacheProvider: Provider<out Cache>
) : Factory<AppHelper> {
    /**
     * The migration provider is untyped, so its instance is cast here; an instance that is not an
     * OGMigrationManager makes get throw ClassCastException.
     */
    override fun get(): AppHelper = AppHelper(
        prefsProvider.get(),
        authUtilProvider.get(),
        migrationManagerProvider.get() as OGMigrationManager,
        communityManagerProvider.get(),
        sessionViewModelProvider.get(),
        downloadCacheProvider.get()
    )
}
