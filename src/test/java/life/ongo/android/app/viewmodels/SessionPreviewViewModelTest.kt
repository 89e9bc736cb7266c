/*
 * Drives SessionPreviewViewModel under Robolectric, with StandInHarness supplying the app context,
 * database, Moshi and API services once setup has started it and signed in. The test wires the
 * download, catalog, session, track-variable and sync pieces by hand. It loads the preview and the
 * mark-as-completed state, waits for both, marks the session completed and takes the new
 * completion id from completedSessionId. That id is then followed into the sync store and, through
 * the sync API, to the server, each step polled because both writes arrive later.
 */
package life.ongo.android.app.viewmodels

import api.service.ContentApi
import api.service.SessionApi
import api.service.SyncApi
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.StandInHarness
import life.ongo.android.app.downloads.OGSessionDownloadManager
import life.ongo.android.app.managers.OGSessionManager
import life.ongo.android.app.managers.OGSyncManager
import life.ongo.android.app.models.api.sync.OGSyncType
import life.ongo.android.app.repositories.OGCatalogRepository
import life.ongo.android.app.repositories.OGTrackVariableRepository
import life.ongo.android.app.repositories.SessionDataRepository
import life.ongo.android.app.utils.OGConditionUtil
import life.ongo.android.app.utils.file.OGFileUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.SessionPreferences

/**
 * Job 15, marking a session completed without playing it: the completion is written on the
 * device, shown at once, and goes up to the server with the next sync.
 */
@RunWith(RobolectricTestRunner::class)
class SessionPreviewViewModelTest {
    private val harness = StandInHarness()
    /**
     * Kept as a field so stop can release it; ExoPlayer's SimpleCache allows only one instance per
     * folder at a time, and release frees the folder.
     */
    private lateinit var cache: SimpleCache

    @Before
    fun start() {
        harness.start()
        harness.login("ben@example.com", "ben-password-1")
    }

    @After
    fun stop() {
        cache.release()
        harness.stop()
    }

    @Test
    fun markingASessionCompletedWritesAndSyncsItsCompletion() {
        val databaseProvider = StandaloneDatabaseProvider(harness.app)
        // NoOpCacheEvictor never evicts, and the same database provider is handed to the
        // DownloadManager below so both keep their index in one place.
        cache = SimpleCache(File(harness.app.cacheDir, "preview-test"), NoOpCacheEvictor(), databaseProvider)
        val downloads = OGSessionDownloadManager(
            harness.db.sessionDownloadDao(),
            OGFileUtil(harness.app),
            DownloadManager(harness.app, databaseProvider, cache, DefaultHttpDataSource.Factory(), Executors.newSingleThreadExecutor())
        )
        val catalog = OGCatalogRepository(harness.api(ContentApi::class.java))
        val sessions = SessionDataRepository(harness.db.sessionDao(), harness.api(SessionApi::class.java), catalog, harness.moshi)
        // The repository, the sync manager and the session manager all get
        // harness.db.sessionSyncStore(), the store the test later reads the completion from.
        val variables = OGTrackVariableRepository(harness.db.trackVariableDao(), harness.db.sessionSyncStore())
        val syncApi = harness.api(SyncApi::class.java)
        val manager = OGSessionManager(
            OGConditionUtil(variables), variables, catalog, sessions,
            OGSyncManager(harness.db.sessionSyncStore(), syncApi, harness.moshi),
            harness.db.sessionSyncStore(), harness.db.sessionDao(), SessionPreferences(harness.app), downloads, harness.moshi
        )
        val viewModel = SessionPreviewViewModel(downloads, catalog, manager)
        // The trackId asserted at the end belongs to this session, so changing this id means
        // changing that expectation too.
        val sessionId = "73000000-0000-0001-0000-000000000000"

        viewModel.loadSessionPreview(sessionId, false)
        viewModel.loadMarkAsCompletedSession(sessionId)
        // A loaded session together with an empty completedSessionId means both loads have
        // finished with no completion yet; marking only after that keeps a late load from touching
        // the id read next.
        harness.await { viewModel.presenter.value?.session != null && viewModel.completedSessionId.value == "" }

        viewModel.markAsCompleted(sessionId)
        // Read without waiting, so markAsCompleted must set the id before it returns; the stored
        // row and the upload come later.
        val completionId = viewModel.completedSessionId.value!!
        assertTrue(completionId.isNotEmpty())

        // getSessionComplete is a suspend call, hence runBlocking inside the polled condition.
        harness.await { runBlocking { harness.db.sessionSyncStore().getSessionComplete(completionId) } != null }
        val completion = runBlocking { harness.db.sessionSyncStore().getSessionComplete(completionId) }!!
        assertEquals(sessionId, completion.sessionId)
        assertEquals("6b000000-0000-0001-0000-000000000000", completion.trackId)
        // Passes once the server's TrackSessionComplete iteration holds a record whose sessionId
        // field matches.
        harness.await {
            runBlocking { syncApi.fetchSyncIteration(OGSyncType.TrackSessionComplete.value) }.any { it["sessionId"] == sessionId }
        }
    }
}
