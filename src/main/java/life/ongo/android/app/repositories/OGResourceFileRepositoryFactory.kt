/*
 * Builds a Factory whose every get() makes a new OGResourceFileRepository from the current
 * instances of both providers.
 */
package life.ongo.android.app.repositories

import api.ExternalAPIService
import api.service.ResourceFileApi
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The component's factory for the resource file repository.
 */
object OGResourceFileRepositoryFactory {
    /**
     * JvmStatic lets Java call create directly on the object.
     */
    @JvmStatic
    fun create(resourceFileApi: Provider<ResourceFileApi>, externalApi: Provider<ExternalAPIService>): Factory<OGResourceFileRepository> = Factory { OGResourceFileRepository(resourceFileApi.get(), externalApi.get()) }
}
