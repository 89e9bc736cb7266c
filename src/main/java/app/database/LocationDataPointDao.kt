package app.database

import life.ongo.android.app.models.api.session.OGLocationDataPoint

/**
 * Stores the location points of a run; LocationDataPointDaoImpl writes them into the
 * OGLocationDataPoint table.
 */
interface LocationDataPointDao {
    suspend fun insert(data: OGLocationDataPoint)
}
