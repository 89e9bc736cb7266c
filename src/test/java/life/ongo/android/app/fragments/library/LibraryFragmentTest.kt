package life.ongo.android.app.fragments.library

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.NavHostFragment
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.OGApplication
import life.ongo.android.app.StandInHarness
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.adapters.library.holder.CatalogCardViewHolder
import life.ongo.android.app.models.local.auth.OGAuthState
import life.ongo.android.app.utils.AuthUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.CommunityPrefs

/**
 * Job 10, the content library from its tab: the catalogue shows each program once, and a search
 * and each filter of the toolbar show their lists.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryFragmentTest {
    private val harness = StandInHarness()
    private lateinit var library: LibraryFragment

    @Before
    fun start() {
        harness.start()
        OGApplication.initComponent()
    }

    @After
    fun stop() = harness.stop()

    /** The titles the cards show, read from each card as the list scrolls to it. */
    private fun cardTitles(): List<String> {
        val list = library.binding.recyclerView
        return (0 until library.adapter.itemCount).mapNotNull { position ->
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            (list.findViewHolderForAdapterPosition(position) as? CatalogCardViewHolder)?.binding?.titleLabel?.text?.toString()
        }
    }

    private fun awaitCards(vararg titles: String) = harness.await { cardTitles() == titles.toList() }

    private fun search(text: String) {
        library.binding.searchEditText.setText(text)
        library.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun tap(id: Int) = library.binding.toolbar.findViewById<View>(id)!!.performClick()

    @Test
    fun catalogueSearchAndFiltersShowTheirLists() {
        CommunityPrefs().saveCredentials("ben@example.com", "ben-password-1", null, "")
        AuthUtil.requestUser(true)
        harness.await { AuthUtil.authState.value == OGAuthState.LOGGED_IN }
        val activity = Robolectric.buildActivity(OGActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.bottomNavigationView.findViewById<View>(R.id.libraryFragment)!!.performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        harness.await { host.childFragmentManager.primaryNavigationFragment is LibraryFragment }
        library = host.childFragmentManager.primaryNavigationFragment as LibraryFragment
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
}
