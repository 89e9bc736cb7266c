/*
 * Builds a MeasurementsInputViewModel on each get, taking the health data repository from its
 * provider at that moment.
 */
package life.ongo.android.app.viewmodels

import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.repositories.OGHealthDataRepository

/**
 * The component's factory for the measurement entry's view model.
 */
class MeasurementsInputViewModelFactory(
    private val healthDataRepository: Provider<OGHealthDataRepository>
) : Factory<MeasurementsInputViewModel> {
    /**
     * Each call returns a new view model, never a cached one.
     */
    override fun get(): MeasurementsInputViewModel = MeasurementsInputViewModel(healthDataRepository.get())
}
