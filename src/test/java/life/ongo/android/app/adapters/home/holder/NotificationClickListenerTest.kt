package life.ongo.android.app.adapters.home.holder

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import api.service.CommunityService
import api.service.QuestionPost
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.OGApplication
import life.ongo.android.app.StandInHarness
import life.ongo.android.app.activities.MainActivity
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.datasources.home.HomeNotificationDataSource
import notification.HomeNotification
import notifications.HomeNotificationsAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Job 9, the notifications inbox from home's bell: 57 notifications page in without repeats,
 * unread ones under "New" and read ones under "Earlier"; a tap marks one read and opens what it
 * links to, for the seed's program and question and for an answer the server told of.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationClickListenerTest {
    private val harness = StandInHarness()
    private lateinit var launched: ActivityController<Activity>
    private val activity get() = launched.get() as OGActivity

    @Before
    fun start() {
        harness.start()
        // Ada answers Ben's question 55 times; with the seed's two, Ben has 57 notifications.
        harness.login("ada@example.com", "ada-password-1")
        val community = harness.api(CommunityService::class.java)
        runBlocking { repeat(55) { community.postAnswer(QUESTION, QuestionPost(QUESTION, "Answer $it")) } }

        OGApplication.initComponent()
        harness.storedUser("ben@example.com", "ben-password-1")
        launched = harness.follow(Robolectric.buildActivity(MainActivity::class.java).setup())
    }

    @After
    fun stop() = harness.stop()

    private fun shown(): View =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun shows(root: View, text: String): Boolean = when (root) {
        is TextView -> root.isShown && root.text.toString() == text
        is ViewGroup -> (0 until root.childCount).any { shows(root.getChildAt(it), text) }
        else -> false
    }

    private fun inbox(): RecyclerView {
        harness.await { activity.navController.currentDestination?.id == R.id.homeNotificationsFragment }
        return activity.findViewById(R.id.homeNotificationsRecyclerView)!!
    }

    /** Taps the inbox's row at the position and waits for the screen it opens, then goes back. */
    private fun tap(position: Int, destination: Int, check: () -> Unit) {
        val list = inbox()
        harness.await { (list.adapter?.itemCount ?: 0) > position }
        list.scrollToPosition(position)
        harness.await { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        harness.await { activity.navController.currentDestination?.id == destination }
        check()
        activity.onBackPressed()
    }

    @Test
    fun theInboxPagesWithoutRepeatsAndEachNotificationOpensItsScreen() {
        shadowOf(activity).clickMenuItem(R.id.menuHomeNotifications)
        val list = inbox()
        val adapter = list.adapter as HomeNotificationsAdapter
        harness.await { adapter.itemCount == 59 }
        // The end of the list asks for the next page, which holds nothing more.
        list.scrollToPosition(58)
        Thread.sleep(300)
        harness.await { !activity.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.homeNotificationsSwipeRefresh)!!.isRefreshing }
        val rows: List<HomeNotification?> = adapter.currentList!!.toList()
        assertEquals(59, rows.size)
        assertEquals(57, rows.mapNotNull { it?.notification?.objectId }.distinct().size)
        assertEquals(listOf(HomeNotificationDataSource.SECTION_NEW, HomeNotificationDataSource.SECTION_EARLIER), rows.mapNotNull { it?.section })
        assertFalse(activity.findViewById<View>(R.id.homeNotificationsStatusTextView)!!.isShown)
        val unread = synchronized(harness.standIn.store) { harness.standIn.store.notifications.values.count { it.get("read").asBoolean.not() } }
        assertEquals(56, unread)

        // The seed's welcome opens its program.
        tap(56, R.id.dordaToFragment) {
            assertEquals(PROGRAM, activity.navController.currentBackStackEntry!!.arguments!!.getString("trackId"))
        }
        // The seed's answered question, and an answer the server told of, open the question.
        listOf(58, 1).forEach { position ->
            tap(position, R.id.communityQuestionFragment) { harness.await { shows(shown(), "How heavy should goblet squats be?") } }
        }
        harness.await { synchronized(harness.standIn.store) { harness.standIn.store.notifications.values.count { it.get("read").asBoolean.not() } } == 54 }
    }

    companion object {
        const val QUESTION = "71000000-0000-0001-0000-000000000000"
        const val PROGRAM = "6b000000-0000-0001-0000-000000000000"
    }
}
