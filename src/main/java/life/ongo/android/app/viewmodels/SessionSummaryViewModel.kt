package life.ongo.android.app.viewmodels

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import life.ongo.android.app.adapters.session_summary.SessionSummaryPresenter
import life.ongo.android.app.adapters.session_summary.SessionSummaryPresenters
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.health.OGHealthData
import life.ongo.android.app.models.api.health.OGHealthDataContent
import life.ongo.android.app.models.api.health.OGMeasurementType
import life.ongo.android.app.repositories.OGHealthDataRepository
import life.ongo.android.app.repositories.SessionDataRepository

/**
 * The summary of a completed session: the stored or fetched session complete with its played
 * plan, and the note, measurements and media recorded for it.
 */
class SessionSummaryViewModel(
    private val sessionDataRepository: SessionDataRepository,
    private val healthDataRepository: OGHealthDataRepository
) : ViewModel() {

    /** Null while loading; SessionSummaryPresenters.OFFLINE when the summary can't be had. */
    val sessionSummaryPresenter = MutableLiveData<SessionSummaryPresenter?>(null)

    /** Every measurement type with this session's record of it, if any. */
    val measurements = MutableLiveData<Map<OGMeasurementType, OGHealthData?>>(emptyMap())

    /** Where the camera writes the photo or video being taken. */
    val mediaUri = MutableLiveData<Uri?>(null)

    /** The measurement record picked on the summary. */
    val selectedHealthDataId = MutableLiveData<String?>(null)

    fun loadSessionSummary(sessionCompleteId: String, refresh: Boolean) {
        // A summary already shown for this id is kept unless a refresh is asked for.
        if (!refresh && sessionSummaryPresenter.value?.session?.objectId == sessionCompleteId) return
        viewModelScope.launch {
            val session = sessionDataRepository.getSessionSummary(sessionCompleteId)
            if (session == null) {
                sessionSummaryPresenter.postValue(SessionSummaryPresenters.OFFLINE)
                return@launch
            }
            val healthData = healthDataRepository.fetchHealthData(sessionCompleteId)
            val measurementTypes = healthDataRepository.fetchMeasurementTypes()
            sessionSummaryPresenter.postValue(
                SessionSummaryPresenter(
                    session = session,
                    healthData = healthData.firstOrNull { it.type == NOTE_TYPE },
                    healthDataList = healthData.filter { it.type != NOTE_TYPE },
                    measurementTypes = measurementTypes,
                    resourceFiles = sessionSummaryPresenter.value
                        ?.takeIf { it.session?.objectId == sessionCompleteId }?.resourceFiles,
                    plan = SessionSummaryPresenter.planOf(session.trackSessionSummary)
                )
            )
        }
    }

    /** Back to loading, as before a reload. */
    fun reset() {
        sessionSummaryPresenter.value = null
    }

    fun selectHealthData(healthDataId: String) {
        selectedHealthDataId.value = healthDataId
    }

    fun loadMeasurements(sessionCompleteId: String) {
        viewModelScope.launch {
            val types = healthDataRepository.fetchMeasurementTypes()
            val records = if (sessionCompleteId.isBlank()) emptyList() else healthDataRepository.fetchHealthData(sessionCompleteId)
            measurements.postValue(types.associateWith { type -> records.lastOrNull { it.type == type.identifier } })
        }
    }

    /** Stores the note about the open session, then reads the summary again to show it. */
    fun saveNote(note: String) {
        val presenter = sessionSummaryPresenter.value ?: return
        val sessionCompleteId = presenter.session?.objectId ?: return
        val record = OGHealthData(
            type = NOTE_TYPE,
            objectId = presenter.healthData?.objectId,
            sessionComplete = sessionCompleteId,
            content = OGHealthDataContent(note)
        )
        viewModelScope.launch {
            healthDataRepository.saveHealthData(record)
            loadSessionSummary(sessionCompleteId, true)
        }
    }

    /**
     * Shows a photo or video just taken or picked among the summary's media, uploads it and
     * attaches it to the session complete, here and on the server.
     */
    fun addMedia(uri: Uri, type: String) {
        val presenter = sessionSummaryPresenter.value ?: return
        if (presenter == SessionSummaryPresenters.OFFLINE) return
        presenter.session?.let { session ->
            viewModelScope.launch {
                val uploaded = healthDataRepository.uploadMedia(type, uri) ?: return@launch
                session.resourceFileId = uploaded.objectId
                session.imageUrl = uploaded.imageUrl ?: uploaded.thumbnailUrl
                sessionDataRepository.saveSessionComplete(session.sessionId ?: return@launch, session)
            }
        }
        val file = OGResourceFile().apply {
            this.type = type
            localUrl = uri.toString()
        }
        sessionSummaryPresenter.value = SessionSummaryPresenter(
            session = presenter.session,
            healthData = presenter.healthData,
            healthDataList = presenter.healthDataList,
            measurementTypes = presenter.measurementTypes,
            resourceFiles = presenter.resourceFiles.orEmpty() + file,
            plan = presenter.plan,
            flags = presenter.flags
        )
    }

    companion object {
        /** The health record type of a note written about a session. */
        const val NOTE_TYPE = "note"
    }
}
