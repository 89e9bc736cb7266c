package androidx.compose.ui.platform

import api.WorkoutDataService
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

/**
 * The component's factory for the run workout API.
 */
class r1_2(private val module: Any, private val retrofitProvider: Provider<Retrofit>) : Factory<WorkoutDataService> {
    override fun get(): WorkoutDataService = retrofitProvider.get().create(WorkoutDataService::class.java)
}
