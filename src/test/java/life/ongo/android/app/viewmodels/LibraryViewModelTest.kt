package life.ongo.android.app.viewmodels

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import api.service.ContentApi
import api.service.SessionApi
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File
import java.util.concurrent.Executors
import library.adapters.LibraryItem
import life.ongo.android.app.StandInHarness
import life.ongo.android.app.datasources.library.LibraryAllDataSourceFactory
import life.ongo.android.app.datasources.library.LibraryFilteredDataSourceFactory
import life.ongo.android.app.downloads.OGSessionDownloadManager
import life.ongo.android.app.repositories.OGCatalogRepository
import life.ongo.android.app.repositories.SessionDataRepository
import life.ongo.android.app.utils.file.OGFileUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 10, the content library: a text search finds a program by its title, the duration filter
 * keeps what lasts within five minutes of the chosen length, and the type filter keeps one kind.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryViewModelTest {
    private val harness = StandInHarness()
    private lateinit var cache: SimpleCache
    private lateinit var viewModel: LibraryViewModel
    private var shown: PagedList<LibraryItem>? = null

    @Before
    fun start() {
        harness.start()
        harness.login("ben@example.com", "ben-password-1")
        val databaseProvider = StandaloneDatabaseProvider(harness.app)
        cache = SimpleCache(File(harness.app.cacheDir, "library-test"), NoOpCacheEvictor(), databaseProvider)
        val downloads = OGSessionDownloadManager(
            harness.db.sessionDownloadDao(),
            OGFileUtil(harness.app),
            DownloadManager(harness.app, databaseProvider, cache, DefaultHttpDataSource.Factory(), Executors.newSingleThreadExecutor())
        )
        val catalog = OGCatalogRepository(harness.api(ContentApi::class.java))
        val sessions = SessionDataRepository(harness.db.sessionDao(), harness.api(SessionApi::class.java), catalog, harness.moshi)
        viewModel = LibraryViewModel(
            LibraryAllDataSourceFactory(catalog),
            LibraryFilteredDataSourceFactory(catalog, downloads),
            downloads,
            sessions,
            catalog
        )
        viewModel.filteredPagedList.observeForever(Observer { shown = it })
    }

    @After
    fun stop() {
        cache.release()
        harness.stop()
    }

    /** The titles of the cards the filtered list shows once it has loaded. */
    private fun shownTitles(expected: Int): List<String?> {
        harness.await { shown?.count { it?.viewType == 3 } == expected }
        return shown!!.filter { it?.viewType == 3 }.map { it?.item?.title }
    }

    @Test
    fun searchFindsAProgramByItsTitle() {
        viewModel.search("Reset")
        assertEquals(listOf("Five-Minute Reset"), shownTitles(1))
    }

    @Test
    fun durationFilterKeepsFiveMinutesEitherSide() {
        // The community's programs last 15, 5 and 35 minutes; 30 asks for 25 to 35.
        viewModel.setDurationFilter(30)
        assertEquals(listOf("First 5K"), shownTitles(1))
    }

    @Test
    fun typeFilterKeepsSingleSessions() {
        viewModel.setCategoryFilter("og.go-session")
        assertEquals(listOf("Five-Minute Reset"), shownTitles(1))
    }
}
