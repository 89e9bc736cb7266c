/*
 * Loads one track, its session stats and its tag names into a presenter, on a background
 * coroutine. loadDordaTo returns early when the posted presenter already holds that track.
 * Otherwise it clears the presenter and fetches the track through the expert or program path. It
 * then gathers session counts and community tags before posting the finished presenter.
 * loadingState is set true at the start of each run and false on every exit.
 */
package life.ongo.android.app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.adapters.program_preview.DordaToPresenter
import life.ongo.android.app.repositories.OGCatalogRepository
import life.ongo.android.app.repositories.SessionDataRepository
import dordato.DordaToErrors

class DordaToViewModel(
    private val catalogRepository: OGCatalogRepository,
    private val sessionDataRepository: SessionDataRepository,
) : ViewModel() {

    val presenterState = MutableLiveData<DordaToPresenter?>(null)
    val loadingState = MutableLiveData(false)

    fun loadDordaTo(trackId: String, isExpert: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.postValue(true)
            // Check if track already loaded
            val trackObjectId = presenterState.value?.track?.objectId
            // Matching the id of the presenter already held ends the run, so repeated calls for
            // the same track keep the loaded data.
            if (trackObjectId == trackId) {
                loadingState.postValue(false)
                return@launch
            }

            // Load track
            presenterState.postValue(null)
            // Clearing first lets observers drop the previous track while the new one loads.
            // Experts get the track preview, and everyone else gets the downloaded program track.
            val track = if (!isExpert) catalogRepository.downloadProgramTrack(trackId) else catalogRepository.loadTrackPreview(trackId)

            if (track == null) {
                loadingState.postValue(false)
                // A missing track posts the error value in place of a presenter, with loading
                // already switched off.
                presenterState.postValue(DordaToErrors.trackNotFound)
                return@launch
            }
            // Load stats
            val sessionCompletes = sessionDataRepository.sessionCompletes(trackId)
            val nextSessionIndex = sessionDataRepository.nextSessionIndex(trackId)
            // Load tags
            val tags = catalogRepository.downloadCommunityTags()

            // Each track tag becomes the name of the community tag with the same objectId.
            // Unmatched or unnamed tags are dropped, so with tags A and B and only A known, the
            // list holds just A's name.
            presenterState.postValue(DordaToPresenter(
                track = track,
                descriptions = track.tags?.mapNotNull { tag ->
                    tags.firstOrNull { it.objectId == tag.objectId }?.name
                },
                description = track.description,
                labels = sessionCompletes,
                sessionCount = nextSessionIndex,
            ))

            loadingState.postValue(false)
        }
    }

    /**
     * Loads the program again, as the offline screen's reload does.
     */
    fun loadProgram(trackId: String, isExpert: Boolean) {
        // It goes through the same path, so a track that is already held is not fetched again.
        loadDordaTo(trackId, isExpert)
    }
}
