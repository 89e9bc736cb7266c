/*
 * Dagger factory for OGTrackVariableRepository from a TrackVariableDao provider and a
 * SessionSyncStore provider. Each get call reads both providers once and builds a new repository
 * through newInstance.
 */
package life.ongo.android.app.repositories;

import dagger.internal.Factory;

import app.database.SessionSyncStore;
import app.database.TrackVariableDao;

import javax.inject.Provider;

public final class TrackVariableRepositoryFactory implements Factory<OGTrackVariableRepository> {
    private final Provider<SessionSyncStore> syncDaoProvider;
    private final Provider<TrackVariableDao> trackVariableDaoProvider;

    /**
     * The DAO comes first and the sync store second. create, newInstance and get all keep this
     * order.
     */
    public TrackVariableRepositoryFactory(Provider<TrackVariableDao> provider, Provider<SessionSyncStore> provider2) {
        this.trackVariableDaoProvider = provider;
        this.syncDaoProvider = provider2;
    }

    public static TrackVariableRepositoryFactory create(Provider<TrackVariableDao> provider, Provider<SessionSyncStore> provider2) {
        return new TrackVariableRepositoryFactory(provider, provider2);
    }

    public static OGTrackVariableRepository newInstance(TrackVariableDao trackVariableDao, SessionSyncStore sessionSyncStore) {
        return new OGTrackVariableRepository(trackVariableDao, sessionSyncStore);
    }

    @Override
    public OGTrackVariableRepository get() {
        // Both providers are read on every call, and the DAO is passed before the sync store.
        return newInstance(this.trackVariableDaoProvider.get(), this.syncDaoProvider.get());
    }
}
