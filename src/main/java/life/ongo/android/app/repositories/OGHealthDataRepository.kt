package life.ongo.android.app.repositories

import android.app.ActivityThread
import android.net.Uri
import android.provider.OpenableColumns
import api.service.HealthDataService
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.health.OGHealthData
import life.ongo.android.app.models.api.health.OGMeasurementType
import logging.ErrorLogger

/**
 * The user's health measurements and notes, kept on the server per session complete. Failures
 * are logged and give an empty list or null.
 */
class OGHealthDataRepository(
    private val healthDataService: HealthDataService,
    private val resourceFileRepository: OGResourceFileRepository
) {

    suspend fun fetchMeasurementTypes(): List<OGMeasurementType> = try {
        healthDataService.measurementTypes()
    } catch (e: Exception) {
        ErrorLogger.log(e)
        emptyList()
    }

    /** The records of one session complete; with no id, all of the user's. */
    suspend fun fetchHealthData(sessionCompleteId: String?): List<OGHealthData> = try {
        healthDataService.healthData(sessionCompleteId = sessionCompleteId)
    } catch (e: Exception) {
        ErrorLogger.log(e)
        emptyList()
    }

    suspend fun saveHealthData(healthData: OGHealthData): OGHealthData? = try {
        healthDataService.saveHealthData(healthData)
    } catch (e: Exception) {
        ErrorLogger.log(e)
        null
    }

    /** Uploads a photo or video ("og.photo", "og.video") the user added as a resource file. */
    suspend fun uploadMedia(type: String, uri: Uri): OGResourceFile? = try {
        val size = ActivityThread.currentApplication().contentResolver
            .query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)
            ?.use { if (it.moveToFirst()) it.getLong(0) else 0L } ?: 0L
        resourceFileRepository.uploadResourceFile(type, uri.toString(), size)
    } catch (e: Exception) {
        ErrorLogger.log(e)
        null
    }
}
