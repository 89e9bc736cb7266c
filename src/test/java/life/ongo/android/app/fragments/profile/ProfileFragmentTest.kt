/*
 * Drives the Profile tab of OGActivity under Robolectric after signing in through the app's
 * AuthUtil, then reads the profile list row by row. start() runs the login on an IO coroutine and
 * polls its Job through harness.await, so every test begins with a finished sign-in, and stop()
 * shuts the harness down. lists() finds every RecyclerView under the window's decor view. rowAt()
 * scrolls a list so the row's holder is bound before its binding is read. The second test writes a
 * like straight into the harness's store and depends on a swipe refresh to load it.
 */
package life.ongo.android.app.fragments.profile

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.service.LoginBody
import app.factory.AppComponent
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import life.ongo.android.app.OGApplication
import life.ongo.android.app.StandInHarness
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.adapters.profile.holder.ProfileHeaderViewHolder
import life.ongo.android.app.adapters.profile.holder.ProfilePostViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job 33 from the Profile tab: the signed-in user's header with its stats, and the timeline with
 * the answer given to another member's question.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own harness, started in
     * start() and stopped in stop().
     */
    private val harness = StandInHarness()

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    @Before
    fun start() {
        harness.start()
        // The component is built only after harness.start(), so authUtilProvider below comes from
        // a component created while the harness is running.
        OGApplication.initComponent()
        val authUtil = (OGApplication.getComponent() as AppComponent).authUtilProvider.get()
        // The Job is polled rather than joined, so the wait goes through harness.await instead of
        // blocking the test thread in runBlocking.
        val login = GlobalScope.launch(Dispatchers.IO) { authUtil.login(LoginBody("ada@example.com", "ada-password-1")) }
        harness.await { login.isCompleted }
    }

    @After
    fun stop() = harness.stop()

    /**
     * Depth-first walk that returns every RecyclerView. The RecyclerView case must come before
     * ViewGroup, because a RecyclerView is also a ViewGroup. The walk does not look inside a
     * RecyclerView's own children, and a plain View gives an empty list.
     */
    private fun lists(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The row at the position, once the list has scrolled to it. */
    private fun rowAt(list: RecyclerView, position: Int): RecyclerView.ViewHolder? {
        list.scrollToPosition(position)
        // Idling the main looper for 20 ms lets the scroll lay out and bind the row. Without it,
        // findViewHolderForAdapterPosition can return null for a row that was off screen, and the
        // casts in the tests would then fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return list.findViewHolderForAdapterPosition(position)
    }

    @Test
    fun theProfileTabShowsTheStatsAndTheTimelineWithAnAnswer() {
        val activity = Robolectric.buildActivity(OGActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.profileFragment
        // A list passes only if it is shown and its adapter has three or more items. A list with
        // no adapter counts as 0 items.
        harness.await { lists(activity.window.decorView).any { it.isShown && (it.adapter?.itemCount ?: 0) > 2 } }
        // single throws if no list or more than one list is shown, so exactly one visible
        // RecyclerView must be on screen.
        val list = lists(activity.window.decorView).single { it.isShown }
        // The row at position 0 must be a ProfileHeaderViewHolder; the hard cast throws otherwise.
        val header = (rowAt(list, 0) as ProfileHeaderViewHolder).binding
        // Ada's community counts posts, questions and sessions: one welcome post, nothing else.
        assertEquals(listOf("1", "0", "0"), listOf(header.firstNameView, header.lastNameView, header.phoneView).map { it.text.toString() })
        // Visits every position in order, scrolling to each one, and keeps the first post row
        // whose headline contains "responded". Header and other rows give null through the as?
        // cast. firstNotNullOf throws NoSuchElementException if no row matches.
        val answer = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            (rowAt(list, position) as? ProfilePostViewHolder)?.binding?.takeIf { it.headlineView.text.contains("responded") }
        }
        assertEquals("Ada Moreno responded to Ben Okafor question:", answer.headlineView.text.toString())
        assertEquals("How heavy should goblet squats be?", answer.contentView.text.toString())
    }

    /** A pull on the list loads the profile again, and a question the user liked shows as its row. */
    @Test
    fun aPullReloadsTheTimelineWithTheQuestionJustLiked() {
        val activity = Robolectric.buildActivity(OGActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.profileFragment
        harness.await { lists(activity.window.decorView).any { it.isShown && (it.adapter?.itemCount ?: 0) > 2 } }
        // The like is added after the first load has finished, so the timeline on screen does not
        // show it yet and only a reload can bring it in. getOrPut creates the set for that key the
        // first time it is used.
        harness.standIn.store.likes.getOrPut("71000000-0000-0001-0000-000000000000") { mutableSetOf() }.add("75000000-0000-0001-0000-000000000000")

        val list = lists(activity.window.decorView).single { it.isShown }
        // The cast requires the list's direct parent to be the SwipeRefreshLayout.
        val refresh = list.parent as SwipeRefreshLayout
        harness.pull(refresh)
        // Both parts must hold: the refresh has ended, and some bound post row has " liked ", with
        // its spaces, in its headline. For non-post rows the ?. chain gives null, and == true
        // turns that into false.
        harness.await {
            !refresh.isRefreshing && (0 until (list.adapter?.itemCount ?: 0)).any { position ->
                (rowAt(list, position) as? ProfilePostViewHolder)?.binding?.headlineView?.text?.contains(" liked ") == true
            }
        }
        val liked = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            (rowAt(list, position) as? ProfilePostViewHolder)?.binding?.takeIf { it.headlineView.text.contains(" liked ") }
        }
        assertEquals("Ada Moreno liked Ben Okafor question:", liked.headlineView.text.toString())
        assertEquals("How heavy should goblet squats be?", liked.contentView.text.toString())
    }
}
