/*
 * Builds a Factory whose every get() makes a new OGProfileRepository from the current instances of
 * both providers.
 */
package life.ongo.android.app.repositories

import api.service.CommunityService
import api.service.ProfileApi
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The component's factory for the profile repository.
 */
object OGProfileRepositoryFactory {
    /**
     * JvmStatic lets Java call create directly on the object.
     */
    @JvmStatic
    fun create(profileApi: Provider<ProfileApi>, communityService: Provider<CommunityService>): Factory<OGProfileRepository> = Factory { OGProfileRepository(profileApi.get(), communityService.get()) }
}
