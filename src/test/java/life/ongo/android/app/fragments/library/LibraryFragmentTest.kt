package life.ongo.android.app.fragments.library

import adapters.ActivityLogAdapter
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import app.factory.AppComponent
import app.ui.viewholders.ExpandableViewHolder
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.google.android.exoplayer2.Player
import java.time.Duration
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.OGApplication
import life.ongo.android.app.StandInHarness
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.adapters.library.holder.CatalogCardViewHolder
import life.ongo.android.app.fragments.session.info.AudioElementFragment
import life.ongo.android.app.fragments.session.summary.MediaInfoPreviewFragment
import life.ongo.android.app.fragments.settings.DownloadSettingsFragment
import life.ongo.android.app.fragments.settings.OGSettingsFragment
import life.ongo.android.app.models.api.session.OGActivityLog
import life.ongo.android.app.models.api.session.OGSessionComplete
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.threeten.bp.ZonedDateTime

/**
 * The content library and what it opens, from its tab, as a member without a membership and, for
 * downloads, a member with one use them; the screen is tall enough to lay out whole lists.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class LibraryFragmentTest {
    private val harness = StandInHarness()
    private lateinit var main: ActivityController<OGActivity>
    private val activity get() = main.get()
    private lateinit var library: LibraryFragment

    @Before
    fun start() {
        harness.start()
        OGApplication.initComponent()
    }

    /** The library tab of the user's main screen, with its catalogue shown. */
    private fun library(email: String = "ben@example.com", password: String = "ben-password-1") {
        main = harness.mainScreen(email, password)
        activity.bottomNavigationView.findViewById<View>(R.id.libraryFragment)!!.performClick()
        library = harness.shown(activity)
        awaitCards("Foundations of Strength", "Five-Minute Reset", "First 5K")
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

    private fun search(text: String) {
        library.binding.searchEditText.setText(text)
        library.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun tap(id: Int) = library.binding.toolbar.findViewById<View>(id)!!.performClick()

    /** Job 10: the catalogue shows each program once; a search and each filter show their lists. */
    @Test
    fun catalogueSearchAndFiltersShowTheirLists() {
        library()
        val all = arrayOf("Foundations of Strength", "Five-Minute Reset", "First 5K")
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

    /**
     * Jobs 11 and 12: the program preview counts the sessions completed, keeps a pack closed once
     * closed, and its cover opens the intro video, which takes its media to play.
     */
    @Test
    fun programPreviewCountsCompletedSessionsAndItsCoverOpensTheIntroVideo() {
        runBlocking {
            (OGApplication.appComponent as AppComponent).databaseProvider.get().sessionDao().insertSessionComplete(OGSessionComplete().apply {
                objectId = "done-1"; sessionId = "73000000-0000-0001-0000-000000000000"; trackId = "6b000000-0000-0001-0000-000000000000"
            })
        }
        library()
        openCard("Foundations of Strength")
        val program = harness.shown<DordaToFragment>(activity)
        harness.await { program.requireView().findViewById<View>(R.id.viewHeaderDordaToImagePlay) != null }
        harness.shownText(program.requireView(), "1 / 3")
        harness.shownText(program.requireView(), "Sessions completed")
        // A tap on a pack's header closes it, and it stays closed when its row is bound again.
        harness.tapText(program.requireView(), "Week 1")
        val list = program.binding.itemList
        fun weekOne() = list.findContainingViewHolder(harness.shownText(list, "Week 1")) as ExpandableViewHolder
        assertEquals(View.GONE, weekOne().binding.previewRecycler.visibility)
        list.adapter!!.notifyDataSetChanged()
        harness.await { !list.hasPendingAdapterUpdates() }
        assertEquals(View.GONE, weekOne().binding.previewRecycler.visibility)
        program.requireView().findViewById<View>(R.id.viewHeaderDordaToImagePlay)!!.performClick()

        val video = harness.shown<ProgramVideoFragment>(activity)
        assertEquals("Foundations of Strength", video.requireView().findViewById<TextView>(R.id.programVideoTitle)!!.text.toString())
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
        library()
        openCard("Foundations of Strength")
        val program = harness.shown<DordaToFragment>(activity)
        // The program lists the session with its time in minutes.
        harness.shownText(program.requireView(), "25 min")
        harness.tapText(program.requireView(), "Full Body Strength")
        harness.tapText(harness.shown<SessionPreviewFragment>(activity).requireView(), "Goblet squat")

        val info = harness.shown<MediaInfoPreviewFragment>(activity)
        val root = info.requireView()
        harness.await { root.findViewById<RecyclerView>(R.id.mediaInfoPreviewHistoryRecyclerView)!!.let { it.isShown && (it.adapter as? ActivityLogAdapter)?.elements?.any { e -> e.group == "earlier" } == true } }
        // The log shows as rows under the history's title.
        harness.shownText(root, "Your history")
        harness.await { root.findViewById<RecyclerView>(R.id.mediaInfoPreviewHistoryRecyclerView)!!.childCount > 0 }
        // The logged value shows with its label.
        harness.shownText(root, "Reps")
        harness.shownText(root, "Hold the weight at your chest and keep your back straight.")
    }

    /**
     * Job 39: the session preview downloads a session to 100%; the settings' Downloads list it,
     * delete it with a swipe and bring it back with Undo, and open it, which plays its media with
     * the server gone.
     */
    @Test
    fun downloadedSessionIsListedAndPlaysOffline() {
        library("ada@example.com", "ada-password-1")
        openCard("Five-Minute Reset")
        val preview = harness.shown<SessionPreviewFragment>(activity)
        harness.tapText(preview.requireView(), "Download")
        harness.shownText(preview.requireView(), "Downloaded")

        // The app's link to its settings opens the main screen anew on them.
        main.pause().stop().destroy()
        main = harness.mainScreen("ada@example.com", "ada-password-1", "example://settings")
        harness.shown<OGSettingsFragment>(activity).findPreference<Preference>("downloads")!!.performClick()
        val downloads = harness.shown<DownloadSettingsFragment>(activity)
        val list = downloads.requireView() as RecyclerView
        harness.shownText(list, "Five-Minute Reset")
        harness.shownText(list, "Downloaded")

        // A swipe to the left deletes the row; Undo puts it back.
        swipeLeft(list.getChildAt(0))
        harness.await { list.adapter!!.itemCount == 0 }
        harness.tapText(activity.window.decorView, "Undo")
        harness.await { list.adapter!!.itemCount == 1 }

        harness.standIn.stop()
        harness.tapText(list, "Five-Minute Reset")
        val offline = harness.shown<SessionPreviewFragment>(activity)
        harness.await { offline.binding.startButton.hasOnClickListeners() }
        offline.binding.startButton.performClick()
        val player = harness.startedPlayer(activity)
        harness.await { player.childFragmentManager.fragments.any { it is AudioElementFragment && it.isResumed } }
        val audio = (player.childFragmentManager.fragments.first { it is AudioElementFragment } as AudioElementFragment).player!!
        harness.await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            audio.playbackState == Player.STATE_READY || audio.playerError != null
        }
        assertEquals(null, audio.playerError)
    }

    /** Drags the row to the left across the list, as a finger does. */
    private fun swipeLeft(row: View) {
        val list = row.parent as View
        val y = row.top + row.height / 2f
        val start = SystemClock.uptimeMillis()
        fun event(action: Int, x: Float, at: Long) =
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + at, action, x, y, 0))
        event(MotionEvent.ACTION_DOWN, list.width * 0.9f, 0)
        for (step in 1..10) event(MotionEvent.ACTION_MOVE, list.width * (0.9f - step * 0.08f), step * 10L)
        event(MotionEvent.ACTION_UP, list.width * 0.1f, 110)
    }
}
