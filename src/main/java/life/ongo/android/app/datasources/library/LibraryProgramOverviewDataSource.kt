/*
 * Loads a track's program overview as a single page. Each pack becomes a header row followed by
 * its session rows, and every session is tagged with its completion state and the track's premium
 * flag. The list is built on an IO coroutine and passed whole to the callback with null page keys,
 * so no further pages are requested.
 */
package life.ongo.android.app.datasources.library

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import life.ongo.android.app.adapters.library.holder.LibraryProgramOverviewItem
import life.ongo.android.app.repositories.OGCatalogRepository
import life.ongo.android.app.repositories.SessionDataRepository

class LibraryProgramOverviewDataSource(
        private val trackId: String?,
        private val catalogRepo: OGCatalogRepository,
        private val sessionDataRepo: SessionDataRepository
) : PageKeyedDataSource<Int, LibraryProgramOverviewItem>() {


    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, LibraryProgramOverviewItem>) {
        CoroutineScope(Dispatchers.IO).launch {
            // Without a track id the callback is still called, with an empty list.
            val id = this@LibraryProgramOverviewDataSource.trackId ?: return@launch callback.onResult(emptyList(), null, null)
            val track = catalogRepo.downloadTrack(id)
            // A missing track gives no packs and, further down, counts as not premium.
            val packs = track?.packs ?: emptyList()
            val completed = sessionDataRepo.sessionCompletes(id)
            val isTrackPremium = track?.isPremium ?: false

            var items: MutableList<LibraryProgramOverviewItem> = mutableListOf()

            packs.forEach { pack ->
                val title = pack.title
                val sessions = pack.sessions ?: emptyList()

                // Each pack gets a header even when it has no sessions; a null title shows as an
                // empty header.
                items.add(LibraryProgramOverviewItem(header = title ?: ""))

                items.addAll(sessions.map { session ->
                    LibraryProgramOverviewItem(
                            session = session,
                            isSessionCompleted = completed.contains(session.objectId),
                            isPremium = isTrackPremium
                    )
                })
            }

            callback.onResult(items, null, null)
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, LibraryProgramOverviewItem>) {
        // no-op
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, LibraryProgramOverviewItem>) {
        // no-op
    }
}
