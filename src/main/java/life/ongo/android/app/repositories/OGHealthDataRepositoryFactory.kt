/*
 * Builds a Factory whose every get() makes a new OGHealthDataRepository from the current instances
 * of both providers.
 */
package life.ongo.android.app.repositories

import api.service.HealthDataService
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The component's factory for the health data repository.
 */
object OGHealthDataRepositoryFactory {
    /**
     * JvmStatic lets Java call create directly on the object.
     */
    @JvmStatic
    fun create(healthDataService: Provider<HealthDataService>, resourceFileRepository: Provider<OGResourceFileRepository>): Factory<OGHealthDataRepository> = Factory { OGHealthDataRepository(healthDataService.get(), resourceFileRepository.get()) }
}
