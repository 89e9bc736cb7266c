/*
 * Dagger factory for OGCatalogRepository backed by a ContentApi provider. get reads the provider
 * once per call and builds a new repository.
 */
package life.ongo.android.app.repositories;

import dagger.internal.Factory;

import api.service.ContentApi;

import javax.inject.Provider;

public final class CatalogRepositoryFactory implements Factory<OGCatalogRepository> {
    private final Provider<ContentApi> catalogServiceProvider;

    public CatalogRepositoryFactory(Provider<ContentApi> provider) {
        this.catalogServiceProvider = provider;
    }

    /**
     * Static entry point that wraps the provider. newInstance builds directly from a ready
     * ContentApi and bypasses providers.
     */
    public static CatalogRepositoryFactory create(Provider<ContentApi> provider) {
        return new CatalogRepositoryFactory(provider);
    }

    public static OGCatalogRepository newInstance(ContentApi contentApi) {
        return new OGCatalogRepository(contentApi);
    }

    @Override
    public OGCatalogRepository get() {
        return newInstance(this.catalogServiceProvider.get());
    }
}
