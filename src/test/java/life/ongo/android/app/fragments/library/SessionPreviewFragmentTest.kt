/*
 * Hosts SessionPreviewFragment alone in a plain FragmentActivity with a two-destination navigation
 * graph, so a start tap can be judged by where navigation goes or which activity starts. start()
 * logs the user in and then sets AuthUtil.loggedIn to false. preview() builds the host and waits
 * for the fragment's own load to finish. It then replaces the presenter with the session fetched
 * straight from the content API and waits until the start button has a listener. Each test taps
 * start once: one must land on the payment destination, the other must start SessionActivity and
 * stay on the preview.
 */
package life.ongo.android.app.fragments.library

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import api.service.ContentApi
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.StandInHarness
import life.ongo.android.app.activities.SessionActivity
import life.ongo.android.app.adapters.session_preview.SessionPreviewPresenter
import life.ongo.android.app.repositories.OGCatalogRepository
import life.ongo.android.app.utils.AuthUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 13, starting a previewed session: in a community that takes payments, a premium session
 * sends a user without a membership to the paywall; any other session starts the player.
 */
@RunWith(RobolectricTestRunner::class)
class SessionPreviewFragmentTest {
    private val harness = StandInHarness()
    private lateinit var activity: FragmentActivity
    private lateinit var navController: NavController

    @Before
    fun start() {
        harness.start()
        harness.login("ben@example.com", "ben-password-1")
        // Set after login, so each test begins logged in with this flag false, the state the
        // paywall case is written against.
        AuthUtil.loggedIn.value = false
    }

    @After
    fun stop() = harness.stop()

    /** The preview of the session, with the session as the server gives it. */
    private fun preview(sessionId: String): SessionPreviewFragment {
        // setup() takes the activity through create, start and resume, so commitNow below can
        // attach the host at once.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        navController = host.navController
        // The start destination gets the bundle built below as its arguments. The only action is
        // the one to the paywall, whose destination is a bare Fragment, since the tests read only
        // its id.
        navController.setGraph(navController.createGraph(startDestination = R.id.sessionPreviewFragment) {
            fragment<SessionPreviewFragment>(R.id.sessionPreviewFragment) {
                action(R.id.action_SessionPreviewFragment_to_PaymentFragment) { destinationId = R.id.paymentFragment }
            }
            fragment<Fragment>(R.id.paymentFragment)
        }, bundleOf("sessionId" to sessionId, "isSingle" to false))
        // The primary navigation fragment's view is non-null once the start destination has been
        // created.
        harness.await { host.childFragmentManager.primaryNavigationFragment?.view != null }
        val fragment = host.childFragmentManager.primaryNavigationFragment as SessionPreviewFragment
        // The screen loads its own preview first; the session is then shown as the server has it.
        harness.await { fragment.libraryViewModel.presenter.value != null && fragment.libraryViewModel.isLoading.value == false }
        // Fetched on the test thread with runBlocking, through a repository built on the harness's
        // ContentApi rather than through the fragment's view model.
        val session = runBlocking { OGCatalogRepository(harness.api(ContentApi::class.java)).fetchSession(sessionId) }
        fragment.libraryViewModel.presenter.value = SessionPreviewPresenter(session, false)
        // performClick on a view without a listener does nothing, so the tests click only after
        // one is set.
        harness.await { fragment.binding.startButton.hasOnClickListeners() }
        return fragment
    }

    @Test
    fun premiumSessionLeadsToThePaywall() {
        val fragment = preview("73000000-0000-0003-0000-000000000000")
        fragment.binding.startButton.performClick()
        assertEquals(R.id.paymentFragment, navController.currentDestination?.id)
    }

    @Test
    fun freeSessionStartsThePlayer() {
        val fragment = preview("73000000-0000-0001-0000-000000000000")
        fragment.binding.startButton.performClick()
        // nextStartedActivity takes the next intent the activity started from the shadow's queue.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SessionActivity::class.java.name, started.component?.className)
        // Starting the player must not move navigation off the preview.
        assertTrue(navController.currentDestination?.id == R.id.sessionPreviewFragment)
    }
}
