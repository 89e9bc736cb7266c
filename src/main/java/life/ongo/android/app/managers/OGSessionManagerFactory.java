package life.ongo.android.app.managers;

import androidx.compose.runtime.g1_2;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import app.database.SessionDao;
import app.database.SessionSyncStore;

import javax.inject.Provider;

import life.ongo.android.app.downloads.DownloadDataSource;
import life.ongo.android.app.repositories.OGCatalogRepository;
import life.ongo.android.app.repositories.OGTrackVariableRepository;
import life.ongo.android.app.repositories.SessionDataRepository;
import life.ongo.android.app.utils.OGConditionUtil;

import prefs.SessionPreferences;

/**
 * Raw Factory building a new OGSessionManager on every get().
 */
public final class OGSessionManagerFactory implements Factory {
    public final Provider<OGConditionUtil> conditionUtilProvider;
    public final Provider<DownloadDataSource> downloadDataSourceProvider;
    public final Provider<Moshi> moshiProvider;
    public final Provider<OGCatalogRepository> catalogRepositoryProvider;
    public final Provider<OGTrackVariableRepository> trackVariableRepositoryProvider;
    public final Provider<SessionPreferences> sessionPreferencesProvider;
    public final Provider<SessionSyncStore> syncDaoProvider;
    public final Provider<SessionDataRepository> sessionDataRepositoryProvider;
    public final Provider<OGSyncManager> syncManagerProvider;
    public final Provider<SessionDao> sessionDataDaoProvider;

    /**
     * The first parameter's type is g1_2 but it is stored as a Provider, so g1_2 must be a
     * Provider. Parameters 2-10 are raw, so a misordered argument still compiles.
     */
    public OGSessionManagerFactory(g1_2 provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10) {
        this.conditionUtilProvider = provider;
        this.trackVariableRepositoryProvider = provider2;
        this.catalogRepositoryProvider = provider3;
        this.sessionDataRepositoryProvider = provider4;
        this.syncManagerProvider = provider5;
        this.syncDaoProvider = provider6;
        this.sessionDataDaoProvider = provider7;
        this.sessionPreferencesProvider = provider8;
        this.downloadDataSourceProvider = provider9;
        this.moshiProvider = provider10;
    }

    @Override
    public Object get() {
        // Each provider value is checked against the constructor's parameter type only here. A
        // misordered provider throws ClassCastException when get() runs, not when the factory is
        // built.
        return new OGSessionManager(this.conditionUtilProvider.get(), this.trackVariableRepositoryProvider.get(), this.catalogRepositoryProvider.get(), this.sessionDataRepositoryProvider.get(), this.syncManagerProvider.get(), this.syncDaoProvider.get(), this.sessionDataDaoProvider.get(), this.sessionPreferencesProvider.get(), this.downloadDataSourceProvider.get(), this.moshiProvider.get());
    }
}
