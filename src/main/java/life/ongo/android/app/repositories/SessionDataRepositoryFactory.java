/*
 * Dagger factory for SessionDataRepository from four providers: the session DAO, SessionApi, the
 * catalog repository and Moshi. Each get call reads every provider once, then newInstance
 * constructs a new repository. The static create and newInstance methods mirror the constructor
 * and get for callers that hold providers or ready values.
 */
package life.ongo.android.app.repositories;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import api.service.SessionApi;

import app.database.SessionDao;

import javax.inject.Provider;

public final class SessionDataRepositoryFactory implements Factory<SessionDataRepository> {
    private final Provider<OGCatalogRepository> catalogRepositoryProvider;
    private final Provider<Moshi> moshiProvider;
    private final Provider<SessionDao> sessionDataDaoProvider;
    private final Provider<SessionApi> sessionDataServiceProvider;

    /**
     * The parameter order is DAO, API, catalog repository, then Moshi. get and newInstance keep
     * it, so a caller must supply them in this order.
     */
    public SessionDataRepositoryFactory(Provider<SessionDao> provider, Provider<SessionApi> provider2, Provider<OGCatalogRepository> provider3, Provider<Moshi> provider4) {
        this.sessionDataDaoProvider = provider;
        this.sessionDataServiceProvider = provider2;
        this.catalogRepositoryProvider = provider3;
        this.moshiProvider = provider4;
    }

    public static SessionDataRepositoryFactory create(Provider<SessionDao> provider, Provider<SessionApi> provider2, Provider<OGCatalogRepository> provider3, Provider<Moshi> provider4) {
        return new SessionDataRepositoryFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Forwards its four values unchanged and in order to the repository constructor. No provider
     * is involved.
     */
    public static SessionDataRepository newInstance(SessionDao sessionDao, SessionApi sessionApi, OGCatalogRepository oGCatalogRepository, Moshi moshi) {
        return new SessionDataRepository(sessionDao, sessionApi, oGCatalogRepository, moshi);
    }

    @Override
    public SessionDataRepository get() {
        // All four providers are read on every call, so any instance caching depends on how each
        // provider is bound.
        return newInstance(this.sessionDataDaoProvider.get(), this.sessionDataServiceProvider.get(), this.catalogRepositoryProvider.get(), this.moshiProvider.get());
    }
}
