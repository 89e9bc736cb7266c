package life.ongo.android.app.fragments.library

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapters.ActivityLogAdapter
import app.factory.AppComponent
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.fragments.session.summary.MediaInfoPreviewFragment
import life.ongo.android.app.models.api.session.OGActivityLog
import org.threeten.bp.ZonedDateTime
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.OGApplication
import life.ongo.android.app.StandInHarness
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.adapters.library.holder.CatalogCardViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * The content library and what it opens, from its tab as a member without a membership uses
 * them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class LibraryFragmentTest {
    private val harness = StandInHarness()
    private lateinit var activity: OGActivity
    private lateinit var library: LibraryFragment

    @Before
    fun start() {
        harness.start()
        OGApplication.initComponent()
        activity = harness.mainScreen("ben@example.com", "ben-password-1")
        activity.bottomNavigationView.findViewById<View>(R.id.libraryFragment)!!.performClick()
        library = harness.shown(activity)
    }

    @After
    fun stop() = harness.stop()

    /** The cards the list shows, each read from its view as the list scrolls to it. */
    private fun cards(): List<CatalogCardViewHolder> {
        val list = library.binding.recyclerView
        return (0 until library.adapter.itemCount).mapNotNull { position ->
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(position) as? CatalogCardViewHolder
        }
    }

    private fun awaitCards(vararg titles: String) =
        harness.await { cards().map { it.binding.titleLabel.text.toString() } == titles.toList() }

    private fun openCard(title: String) {
        val position = cards().first { it.binding.titleLabel.text.toString() == title }.bindingAdapterPosition
        library.binding.recyclerView.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        library.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The view that shows the text on the screen, once there is one. */
    private fun shownText(screen: androidx.fragment.app.Fragment, text: String): View {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text && view.isShown -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        harness.await { find(screen.requireView()) != null }
        return find(screen.requireView())!!
    }

    /** Taps the row or button that shows the text. */
    private fun tapText(screen: androidx.fragment.app.Fragment, text: String) {
        var target = shownText(screen, text)
        while (!target.hasOnClickListeners()) target = target.parent as View
        target.performClick()
    }

    private fun search(text: String) {
        library.binding.searchEditText.setText(text)
        library.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun tap(id: Int) = library.binding.toolbar.findViewById<View>(id)!!.performClick()

    /** Job 10: the catalogue shows each program once; a search and each filter show their lists. */
    @Test
    fun catalogueSearchAndFiltersShowTheirLists() {
        val all = arrayOf("Foundations of Strength", "Five-Minute Reset", "First 5K")
        awaitCards(*all)
        // Each row, the header and the loading row too, has an id of its own.
        val rows = 0 until library.adapter.itemCount
        assertEquals(rows.count(), rows.map { library.adapter.getItemId(it) }.toSet().size)

        search("Reset")
        awaitCards("Five-Minute Reset")
        search("")
        awaitCards(*all)

        // The programs last 15, 5 and 35 minutes; 30 asks for 25 to 35.
        tap(R.id.catalogToolbar30MinsButton)
        awaitCards("First 5K")
        tap(R.id.catalogToolbar30MinsButton)
        awaitCards(*all)

        tap(R.id.catalogToolbarTypeButton)
        tap(R.id.catalogToolbarSingleTypeButton)
        awaitCards("Five-Minute Reset")
        tap(R.id.catalogToolbarProgramTypeButton)
        awaitCards("Foundations of Strength", "First 5K")
        tap(R.id.catalogToolbarProgramTypeButton)
        awaitCards(*all)

        // Nothing is downloaded yet.
        tap(R.id.catalogToolbarDownloadButton)
        awaitCards()
        tap(R.id.catalogToolbarDownloadButton)
        awaitCards(*all)
    }

    /** Job 12: the program preview's cover opens the intro video, which takes its media to play. */
    @Test
    fun programCoverOpensTheIntroVideoWithItsMedia() {
        awaitCards("Foundations of Strength", "Five-Minute Reset", "First 5K")
        openCard("Foundations of Strength")
        val program = harness.shown<DordaToFragment>(activity)
        harness.await { program.requireView().findViewById<View>(R.id.viewHeaderDordaToImagePlay) != null }
        program.requireView().findViewById<View>(R.id.viewHeaderDordaToImagePlay)!!.performClick()

        val video = harness.shown<ProgramVideoFragment>(activity)
        assertEquals("Foundations of Strength", video.requireView().findViewById<android.widget.TextView>(R.id.programVideoTitle)!!.text.toString())
        // Once the cover has moved into place, the player has the program's video and plays it.
        harness.await { video.exoPlayer.currentMediaItem != null }
        assertEquals("https://video-resources.example/sample-video/master.m3u8", video.exoPlayer.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(video.exoPlayer.playWhenReady)
    }

    /** Job 14: the session preview's row of an element with info opens it with the user's logs of it. */
    @Test
    fun elementInfoRowOpensItsInfoWithItsHistory() {
        // Goblet squats logged on this device before.
        val log = OGActivityLog.repetitions(12).apply {
            activityId = "61000000-0000-0001-0000-000000000000"
            group = "earlier"
            date = ZonedDateTime.now().minusDays(2)
        }
        runBlocking { (OGApplication.appComponent as AppComponent).sessionStoreProvider.get().insertActivityLogs(listOf(log)) }
        awaitCards("Foundations of Strength", "Five-Minute Reset", "First 5K")
        openCard("Foundations of Strength")
        val program = harness.shown<DordaToFragment>(activity)
        // The program lists the session with its time in minutes.
        shownText(program, "25 min")
        tapText(program, "Full Body Strength")
        tapText(harness.shown<SessionPreviewFragment>(activity), "Goblet squat")

        val info = harness.shown<MediaInfoPreviewFragment>(activity)
        val root = info.requireView()
        harness.await { root.findViewById<RecyclerView>(R.id.mediaInfoPreviewHistoryRecyclerView)!!.let { it.isShown && (it.adapter as? ActivityLogAdapter)?.elements?.any { e -> e.group == "earlier" } == true } }
        shownText(info, "Hold the weight at your chest and keep your back straight.")
    }
}
