/*
 * Dagger factory that builds an OGMigrationManager from four providers: sync store, sync manager,
 * file utility and session download DAO. Each get call reads every provider once and returns a new
 * manager as a raw Object.
 */
package life.ongo.android.app.managers;

import dagger.internal.Factory;

import app.database.SessionDownloadDao;
import app.database.SessionSyncStore;

import javax.inject.Provider;

import life.ongo.android.app.utils.file.FileUtil;

public final class OGMigrationManagerFactory implements Factory {
    public final Provider<FileUtil> fileUtilsProvider;
    public final Provider<SessionDownloadDao> sessionDaoProvider;
    public final Provider<OGSyncManager> syncManagerProvider;
    public final Provider<SessionSyncStore> syncDaoProvider;

    /**
     * The parameter order, not the field order, is what matters. The first provider must be the
     * sync store and the last the DAO, because get passes them on in that order.
     */
    public OGMigrationManagerFactory(Provider<SessionSyncStore> provider, Provider<OGSyncManager> provider2, Provider<FileUtil> provider3, Provider<SessionDownloadDao> provider4) {
        this.syncDaoProvider = provider;
        this.syncManagerProvider = provider2;
        this.fileUtilsProvider = provider3;
        this.sessionDaoProvider = provider4;
    }

    @Override
    public Object get() {
        return new OGMigrationManager(this.syncDaoProvider.get(), this.syncManagerProvider.get(), this.fileUtilsProvider.get(), this.sessionDaoProvider.get());
    }
}
