package life.ongo.android.app.viewmodels

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import api.service.ContentApi
import api.service.HomeApi
import api.service.SessionApi
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.StandInHarness
import life.ongo.android.app.adapters.home.holder.HomeGreetingViewHolder
import life.ongo.android.app.datasources.home.HomeNotificationDataSourceFactory
import life.ongo.android.app.fragments.home.HomeAdapter
import life.ongo.android.app.fragments.home.HomeFragment
import life.ongo.android.app.models.api.session.OGSessionComplete
import life.ongo.android.app.models.local.home.HomeCardMediaType
import life.ongo.android.app.repositories.OGCatalogRepository
import life.ongo.android.app.repositories.OGHomeRepository
import life.ongo.android.app.repositories.SessionDataRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 8, the home dashboard: the current program's carousel comes first, with the sessions the
 * user completed ticked, then the other home cards.
 */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private val harness = StandInHarness()

    @Before
    fun start() {
        harness.start()
        harness.login("ben@example.com", "ben-password-1")
    }

    @After
    fun stop() = harness.stop()

    @Test
    fun homeShowsTheProgramCarouselThenTheCards() {
        runBlocking {
            harness.db.sessionDao().insertSessionComplete(OGSessionComplete().apply {
                objectId = "done-1"; sessionId = "73000000-0000-0001-0000-000000000000"; trackId = "6b000000-0000-0001-0000-000000000000"
            })
        }
        val catalog = OGCatalogRepository(harness.api(ContentApi::class.java))
        val home = OGHomeRepository(harness.api(HomeApi::class.java))
        val sessions = SessionDataRepository(harness.db.sessionDao(), harness.api(SessionApi::class.java), catalog, harness.moshi)
        val viewModel = HomeViewModel(HomeNotificationDataSourceFactory(home), home, sessions, catalog)

        viewModel.refresh()
        harness.await { viewModel.cards.value?.isNotEmpty() == true }

        val cards = viewModel.cards.value!!
        assertEquals(3, cards.size)
        assertEquals(HomeCardMediaType.CURRENT_PROGRAM_CAROUSEL, cards[0].mediaType)
        val program = cards[0].carousel!!.items!!
        assertEquals(listOf("73000000-0000-0001-0000-000000000000", "73000000-0000-0002-0000-000000000000", "73000000-0000-0003-0000-000000000000"), program.map { it.objectId })
        assertTrue(program[0].completed)
        assertFalse(program[1].completed)

        // With a session done, the program shows as its carousel of sessions.
        val adapter = HomeAdapter(viewModel, HomeFragment()).apply { submitList(cards) }
        val parent = FrameLayout(ContextThemeWrapper(harness.app, R.style.AppTheme))
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)) as HomeGreetingViewHolder
        adapter.onBindViewHolder(holder, 0)
        assertEquals(0, holder.binding.contentSwitcher.displayedChild)
        assertEquals(3, holder.binding.carouselRecyclerView.adapter!!.itemCount)
        assertEquals(HomeAdapter.TYPE_CARD, adapter.getItemViewType(1))
    }
}
