package life.ongo.android.app.viewmodels

import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.managers.OGSessionManager

/**
 * The component's factory for the view model that keeps the playing session's position.
 */
class PlaybackPositionViewModelFactory(private val sessionManagerProvider: Provider<*>) : Factory<PlaybackPositionViewModel> {
    override fun get(): PlaybackPositionViewModel =
        PlaybackPositionViewModel(sessionManagerProvider.get() as OGSessionManager)
}
