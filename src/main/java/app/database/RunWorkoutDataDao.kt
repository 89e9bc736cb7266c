package app.database

import life.ongo.android.app.models.api.session.OGRunWorkoutData

/**
 * Stores run workouts; RunWorkoutDataDaoImpl writes them into the OGRunWorkoutData table.
 */
interface RunWorkoutDataDao {
    suspend fun insert(data: OGRunWorkoutData)
}
