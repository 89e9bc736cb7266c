/*
 * Dagger factory for OGHomeRepository backed by a HomeApi provider. Each get call reads the
 * provider and builds a new repository through newInstance.
 */
package life.ongo.android.app.repositories;

import dagger.internal.Factory;

import api.service.HomeApi;

import javax.inject.Provider;

public final class HomeRepositoryFactory implements Factory<OGHomeRepository> {
    private final Provider<HomeApi> homeServiceProvider;

    public HomeRepositoryFactory(Provider<HomeApi> provider) {
        this.homeServiceProvider = provider;
    }

    public static HomeRepositoryFactory create(Provider<HomeApi> provider) {
        return new HomeRepositoryFactory(provider);
    }

    /**
     * Builds the repository from an existing HomeApi, for callers that bypass providers.
     */
    public static OGHomeRepository newInstance(HomeApi homeApi) {
        return new OGHomeRepository(homeApi);
    }

    @Override
    public OGHomeRepository get() {
        return newInstance(this.homeServiceProvider.get());
    }
}
