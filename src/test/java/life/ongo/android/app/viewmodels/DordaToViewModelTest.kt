/*
 * Checks DordaToViewModel's program preview against the server that StandInHarness runs, logged in
 * with a seeded account. The test first records one completed session in the local session table.
 * It then builds the catalog and session repositories on the harness's database and APIs, loads a
 * track and waits until the presenter state holds it. The presenter's packs are checked by name
 * and session order. Finally ProgramSessionAdapter binds two rows of the first pack, and the
 * completed icon must show only on the recorded session.
 */
package life.ongo.android.app.viewmodels

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import api.service.ContentApi
import api.service.SessionApi
import app.dordato.ProgramSessionAdapter
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.StandInHarness
import life.ongo.android.app.models.api.session.OGSessionComplete
import life.ongo.android.app.repositories.OGCatalogRepository
import life.ongo.android.app.repositories.SessionDataRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 11, the program preview: the program's packs list their sessions, and a session the user
 * completed carries its tick.
 */
@RunWith(RobolectricTestRunner::class)
class DordaToViewModelTest {
    private val harness = StandInHarness()

    @Before
    fun start() {
        harness.start()
        harness.login("ben@example.com", "ben-password-1")
    }

    @After
    fun stop() = harness.stop()

    @Test
    fun programPreviewListsPacksAndTicksCompletedSessions() {
        runBlocking {
            // The completion names the session and track ids that are loaded below, so the first
            // session of the first pack counts as done.
            harness.db.sessionDao().insertSessionComplete(OGSessionComplete().apply {
                objectId = "done-1"; sessionId = "73000000-0000-0001-0000-000000000000"; trackId = "6b000000-0000-0001-0000-000000000000"
            })
        }
        val catalog = OGCatalogRepository(harness.api(ContentApi::class.java))
        val sessions = SessionDataRepository(harness.db.sessionDao(), harness.api(SessionApi::class.java), catalog, harness.moshi)
        val viewModel = DordaToViewModel(catalog, sessions)

        viewModel.loadDordaTo("6b000000-0000-0001-0000-000000000000", false)
        // Blocks until presenterState holds a track; nothing below reads the presenter before
        // then.
        harness.await { viewModel.presenterState.value?.track != null }

        val presenter = viewModel.presenterState.value!!
        val packs = presenter.buildPacks()
        assertEquals(listOf("Week 1", "Week 2"), packs.map { it.name })
        assertEquals(
            listOf("73000000-0000-0001-0000-000000000000", "73000000-0000-0002-0000-000000000000"),
            packs[0].sessions!!.map { it.objectId }
        )

        val adapter = ProgramSessionAdapter(packs[0].sessions!!, packs[0].programSessionCompletions!!, presenter.track!!.isPremium, false)
        // The parent is built in a context wrapped with AppTheme, so the inflated rows resolve the
        // app's theme attributes.
        val parent = FrameLayout(ContextThemeWrapper(harness.app, R.style.AppTheme))
        // Row 0 is the completed session and row 1 the other one. Each is bound into its own view
        // holder so their icons can be compared.
        val completed = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 0) }
        val notCompleted = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 1) }
        assertEquals(View.VISIBLE, completed.binding.completedIcon.visibility)
        assertEquals(View.GONE, notCompleted.binding.completedIcon.visibility)
        assertEquals("Mobility Flow", notCompleted.binding.titleText.text.toString())
    }
}
