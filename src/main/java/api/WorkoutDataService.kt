package api

import life.ongo.android.app.models.api.session.OGRunWorkoutData

import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Run workouts as the server keeps them after sync; another user's run is found only when they
 * share their workouts.
 */
interface WorkoutDataService {

    @GET("/api/mobile/data/workout-run/{id}")
    suspend fun fetchDataWorkoutRun(@Path("id") id: String): OGRunWorkoutData
}
