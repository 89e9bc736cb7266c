package kotlin.reflect.jvm.internal.impl.descriptors;

import dagger.internal.Factory;
import javax.inject.Provider;
import life.ongo.android.app.managers.OGSessionManager;
import life.ongo.android.app.viewmodels.PlaybackPositionViewModel;

/**
 * The component's factory for the view model that keeps the playing session's position.
 */
public final class x implements Factory<PlaybackPositionViewModel> {
    private final Provider<?> sessionManagerProvider;

    public x(Provider<?> sessionManagerProvider) {
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public PlaybackPositionViewModel get() {
        return new PlaybackPositionViewModel((OGSessionManager) sessionManagerProvider.get());
    }
}
