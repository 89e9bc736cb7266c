/*
 * Looks up the run workout DAO on the database that its provider supplies.
 */
package androidx.compose.material.ripple

import app.database.RunWorkoutDataDao
import dagger.internal.Factory
import javax.inject.Provider
import life.ongo.android.app.room.OGDatabase

/**
 * The component's factory for the run workout DAO.
 */
class h_2(private val module: Any, private val databaseProvider: Provider<OGDatabase>) : Factory<RunWorkoutDataDao> {
    /**
     * Each call asks the provider again for the database.
     */
    override fun get(): RunWorkoutDataDao = databaseProvider.get().runWorkoutDataDao()
}
