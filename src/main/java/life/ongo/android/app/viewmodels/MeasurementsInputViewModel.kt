package life.ongo.android.app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import life.ongo.android.app.models.api.health.OGHealthData
import life.ongo.android.app.models.api.health.OGMeasurementType
import life.ongo.android.app.repositories.OGHealthDataRepository

/**
 * One body measurement of a session being entered or changed: its type, the record already
 * stored for the session, and the save.
 */
class MeasurementsInputViewModel(
    private val healthDataRepository: OGHealthDataRepository
) : ViewModel() {

    val measurementType = MutableLiveData<OGMeasurementType?>(null)
    val healthData = MutableLiveData<OGHealthData?>(null)

    /** True once the value is stored, false when storing failed, null before a save. */
    val saved = MutableLiveData<Boolean?>(null)

    fun load(measurementId: String?, healthDataId: String?, sessionCompleteId: String?) {
        saved.value = null
        viewModelScope.launch {
            measurementType.postValue(healthDataRepository.fetchMeasurementTypes().firstOrNull { it.identifier == measurementId })
            val record = healthDataId?.let { id ->
                healthDataRepository.fetchHealthData(sessionCompleteId).firstOrNull { it.objectId == id }
            }
            healthData.postValue(record)
        }
    }

    /**
     * Stores the value for the session, as a change of the loaded record when there is one. Text
     * that is not a number stores nothing.
     */
    fun save(text: String, sessionCompleteId: String?) {
        val value = text.trim().replace(',', '.').toDoubleOrNull()
        if (value == null) {
            saved.value = false
            return
        }
        val type = measurementType.value
        val record = OGHealthData(
            type = type?.identifier ?: healthData.value?.type,
            objectId = healthData.value?.objectId,
            value = value,
            units = type?.units,
            sessionComplete = sessionCompleteId
        )
        viewModelScope.launch {
            val stored = healthDataRepository.saveHealthData(record)
            if (stored != null) healthData.postValue(stored)
            saved.postValue(stored != null)
        }
    }
}
