package life.ongo.android.app.downloads;

import dagger.internal.Factory;

import app.database.SessionDownloadDao;

import downloader.DownloadManager;

import javax.inject.Provider;

import life.ongo.android.app.utils.file.FileUtil;

/**
 * Raw Factory: get() returns Object, and each call builds a new OGSessionDownloadManager. Nothing
 * is cached.
 */
public final class SessionDownloadManagerFactory implements Factory {
    public final Provider<SessionDownloadDao> sessionDaoProvider;
    public final Provider<FileUtil> fileUtilsProvider;
    public final Provider<DownloadManager> downloadServiceProvider;

    public SessionDownloadManagerFactory(Provider<SessionDownloadDao> provider, Provider<FileUtil> provider2, Provider<DownloadManager> provider3) {
        this.sessionDaoProvider = provider;
        this.fileUtilsProvider = provider2;
        this.downloadServiceProvider = provider3;
    }

    @Override
    public Object get() {
        // Arguments must follow the OGSessionDownloadManager constructor order: dao, file util,
        // download manager.
        return new OGSessionDownloadManager(this.sessionDaoProvider.get(), this.fileUtilsProvider.get(), this.downloadServiceProvider.get());
    }
}
