/*
 * Dagger factory for OGCommunityRepository backed by a CommunityService provider. Each get call
 * reads the provider once and passes the service to newInstance, which constructs a new
 * repository.
 */
package life.ongo.android.app.repositories;

import dagger.internal.Factory;

import api.service.CommunityService;

import javax.inject.Provider;

public final class CommunityRepositoryFactory implements Factory<OGCommunityRepository> {
    private final Provider<CommunityService> communityServiceProvider;

    public CommunityRepositoryFactory(Provider<CommunityService> provider) {
        this.communityServiceProvider = provider;
    }

    /**
     * Wraps the given provider without reading it. The service is only obtained later, when get
     * runs.
     */
    public static CommunityRepositoryFactory create(Provider<CommunityService> provider) {
        return new CommunityRepositoryFactory(provider);
    }

    public static OGCommunityRepository newInstance(CommunityService communityService) {
        return new OGCommunityRepository(communityService);
    }

    @Override
    public OGCommunityRepository get() {
        return newInstance(this.communityServiceProvider.get());
    }
}
