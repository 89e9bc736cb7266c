package life.ongo.android.app.fragments.account_setup

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import api.service.LoginBody
import apistandin.ApiStandIn
import app.factory.AppComponent
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.utils.AuthUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Account setup for a member who has a goal already: the experience step leads straight to the
 * app. (A new account's way through experience, goal and paywall is OnboardingFlowTest's.)
 */
@RunWith(RobolectricTestRunner::class)
class AccountSetupExperienceFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val standIn = ApiStandIn()
    private lateinit var activity: AppCompatActivity
    private lateinit var navHost: NavHostFragment

    @Before
    fun start() {
        // commit writes synchronously, so the endpoint is stored before initComponent runs on the
        // next line.
        app.getSharedPreferences("appPrefs", 0).edit().putString("endpoint", standIn.start(0)).commit()
        OGApplication.initComponent()
    }

    @After
    fun stop() = standIn.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls the condition, running pending main-looper work and sleeping 20 ms between tries; past
     * 10 seconds, check throws IllegalStateException with "Timed out".
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            idle()
            Thread.sleep(20)
        }
    }

    // Signs in off the main thread, which keeps running the callbacks posted to it.
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun signIn(block: suspend (AuthUtil) -> Any) {
        val authUtil = (OGApplication.getComponent() as AppComponent).authUtilProvider.get()
        // GlobalScope on Dispatchers.IO keeps the login off the test thread, so waitUntil can idle
        // the main looper while the job runs.
        val job = GlobalScope.launch(Dispatchers.IO) { block(authUtil) }
        waitUntil { job.isCompleted }
    }

    private fun openAccountSetup() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A bare AppCompatActivity hosts the graph, so no app screen runs before the step under
        // test.
        navHost = NavHostFragment.create(R.xml.nav_onboarding)
        // commitNow attaches the host synchronously, and setPrimaryNavigationFragment makes it the
        // primary one; navigate on the next line needs its controller ready.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).setPrimaryNavigationFragment(navHost).commitNow()
        navHost.navController.navigate(R.id.accountSetupExperienceFragment)
        idle()
    }

    // Picks the first option of the current step and moves on.
    private fun pickFirstOptionAndGoOn(listId: Int, nextId: Int) {
        val view = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
        val list = view.findViewById<RecyclerView>(listId)!!
        // Only works once row 0 is laid out; the !! calls fail fast if the list or its first row
        // is missing.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.accountSetupOptionRadioButton)!!.performClick()
        // Lets the selection settle before next is tapped.
        idle()
        view.findViewById<View>(nextId)!!.performClick()
    }

    @Test
    fun memberWithAGoalGoesStraightToTheApp() {
        signIn { it.login(LoginBody("ada@example.com", "ada-password-1")) }
        openAccountSetup()

        pickFirstOptionAndGoOn(R.id.accountSetupExperienceRecyclerView, R.id.accountSetupExperienceNext)
        // peek leaves the intent in place; nextStartedActivity on the next line consumes it.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(OGActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
