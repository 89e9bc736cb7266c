/*
 * Saves run workouts through local DAOs and fetches them from the workout data service, and the
 * fetched data is not written locally here.
 */
package life.ongo.android.app.repositories

import api.WorkoutDataService
import app.database.LocationDataPointDao
import app.database.RunWorkoutDataDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.models.api.session.OGRunWorkoutData
import logging.ErrorLogger
import util.CoroutineScopes

class OGRunWorkoutDataRepository(
    private val workoutDataService: WorkoutDataService,
    private val workoutDataDao: RunWorkoutDataDao,
    private val locationDataPointDao: LocationDataPointDao
) {

    fun insertWorkout(workoutData: OGRunWorkoutData) {
        // Fire-and-forget on the IO dispatcher, so the method returns before any row is written.
        CoroutineScopes.scopeOf(Dispatchers.IO).launch {
            // A null list adds no points, null entries are dropped, and the points go in before
            // the workout row.
            val points = workoutData.locations?.filterNotNull() ?: emptyList()
            for (point in points) {
                locationDataPointDao.insert(point)
            }
            workoutDataDao.insert(workoutData)
        }
    }

    suspend fun loadWorkout(id: String): OGRunWorkoutData? {
        return try {
            // Callers cannot tell a failed fetch from a null result.
            workoutDataService.fetchDataWorkoutRun(id)
        } catch (e: Exception) {
            ErrorLogger.log(e)
            null
        }
    }
}
