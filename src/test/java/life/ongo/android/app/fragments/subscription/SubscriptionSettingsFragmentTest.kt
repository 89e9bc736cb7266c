/*
 * Drives the main activity under Robolectric along the cancellation path: the bottom navigation to
 * the profile, the settings menu item, the "subscription" preference, the subscription settings
 * screen, then the cancellation sheet with its confirmation and survey steps, ending in an https
 * VIEW intent. Before the test, the value standIn.start returns is committed as the "endpoint"
 * preference, the app component is rebuilt, and a user is logged in on an IO coroutine. Screens
 * are found through the navigation hosts' primary fragments. Each tap is followed by a short
 * advance of the looper, and the survey answers are read back from standIn's store.
 */
package life.ongo.android.app.fragments.subscription

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import api.service.LoginBody
import apistandin.ApiStandIn
import app.factory.AppComponent
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import life.ongo.android.app.OGApplication
import life.ongo.android.app.activities.OGActivity
import life.ongo.android.app.fragments.settings.OGSettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job 41 from the settings: a member sees the plan bought on the web, confirms the cancellation,
 * answers the survey and is sent to the web page where the plan is cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionSettingsFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val standIn = ApiStandIn()

    /**
     * GlobalScope is a delicate coroutines API, so using it in start has to be opted into.
     */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    @Before
    fun start() {
        // commit() writes synchronously, so the endpoint is already stored when initComponent runs
        // on the next line.
        app.getSharedPreferences("appPrefs", 0).edit().putString("endpoint", standIn.start(0)).commit()
        OGApplication.initComponent()
        val authUtil = (OGApplication.getComponent() as AppComponent).authUtilProvider.get()
        // The suspend login runs on Dispatchers.IO, which leaves the test thread free to pump the
        // main looper in waitUntil until the job has completed.
        val login = GlobalScope.launch(Dispatchers.IO) { authUtil.login(LoginBody("ada@example.com", "ada-password-1")) }
        waitUntil { login.isCompleted }
    }

    @After
    fun stop() = standIn.stop()

    /**
     * Runs the main looper's tasks that fall due within the next 20 ms of looper time. Posted UI
     * work only happens when this is called.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * Polls for at most 10 seconds of wall time. Each pass advances the looper and sleeps 20 ms so
     * background threads can progress. Once the deadline passes, check throws
     * IllegalStateException "Timed out". A condition that is already true returns at once.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            idle()
            Thread.sleep(20)
        }
    }

    /**
     * Holds the lock on standIn.store while it copies each survey answer's step and value into a
     * pair of strings, so the copy never interleaves with other code that holds the same lock.
     */
    private fun surveyAnswers() = synchronized(standIn.store) { standIn.store.surveyAnswers.map { it.get("step").asString to it.get("value").asString } }

    /** The screen that a navigation host shows. */
    private fun shown(host: Fragment): Fragment = (host as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /**
     * Fails when the view or one of its ancestors is hidden, or when the view is disabled, so the
     * test clicks only what a user could click. Idling afterwards lets the work the click posts
     * run.
     */
    private fun tap(view: View) {
        assertTrue(view.isShown && view.isEnabled)
        view.performClick()
        idle()
    }

    @Test
    fun aMemberWalksFromSettingsThroughTheSurveyToTheProvidersPage() {
        val page = "https://account.example/subscription"
        // A browser that opens web pages.
        val browser = ComponentName("browser", "browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        // Gives the package manager an activity that resolves a default-category https VIEW
        // intent, the kind of intent the last survey tap is expected to start.
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        val activity = Robolectric.buildActivity(OGActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.profileFragment
        idle()
        shadowOf(activity).clickMenuItem(R.id.menuProfileSettings)
        idle()
        // The activity's primary navigation fragment is the NavHostFragment, and shown reads that
        // host's current destination.
        val host = activity.supportFragmentManager.primaryNavigationFragment!!
        val subscription = (shown(host) as OGSettingsFragment).findPreference<Preference>("subscription")!!
        assertTrue(subscription.isVisible)
        subscription.performClick()
        idle()

        val settings = shown(host) as SubscriptionSettingsFragment
        // The detail text fills in asynchronously, so waiting for it puts the two label checks
        // after it.
        waitUntil { settings.binding.detailText.text.isNotEmpty() }
        assertEquals("Premium member ada@example.com", settings.binding.emptyText.text.toString())
        assertEquals("Next payment: January 01, 2030", settings.binding.detailText.text.toString())
        // This tap must add exactly one SubscriptionCancellationDialogFragment under the host, and
        // single fails if there is none or more than one.
        tap(settings.binding.backButton)

        val sheet = host.childFragmentManager.fragments.filterIsInstance<SubscriptionCancellationDialogFragment>().single()
        val steps = sheet.childFragmentManager.findFragmentById(R.id.subscriptionCancelModalNavContainer)!!
        tap(shown(steps).requireView().findViewById<View>(R.id.subscriptionCancelConfirmationCTA)!!)
        val survey = shown(steps) as SubscriptionCancellationSurveyFragment
        val cta = survey.binding.subscriptionCancellationSurveyCTA
        tap(cta)
        // Positions 0 and 1 are picked on two successive steps. Scrolling first makes sure a view
        // holder is laid out, because findViewHolderForAdapterPosition returns null otherwise. By
        // the final check, these picks record too_expensive and community.
        for (choice in 0..1) {
            val list = survey.binding.subscriptionCancellationSurveyRecyclerView
            list.scrollToPosition(choice)
            idle()
            tap(list.findViewHolderForAdapterPosition(choice)!!.itemView)
        }
        // Each free-text answer is typed and then submitted with the CTA; they are recorded as
        // who_to_recommend and general_feedback.
        for (text in listOf("A friend who travels", "More short sessions")) {
            survey.binding.subscriptionCancellationSurveyEditText.setText(text)
            tap(cta)
        }
        tap(cta)
        assertEquals(7, survey.viewModel.step)
        tap(cta)

        // nextStartedActivity takes the first intent the activity started, and its data must be
        // the page.
        assertEquals(page, shadowOf(activity).nextStartedActivity.dataString)
        // Answers reach the store asynchronously, and comparing them as sets ignores the order in
        // which they arrived.
        waitUntil { surveyAnswers().size == 4 }
        assertEquals(
            setOf("why_cancel" to "too_expensive", "main_benefit" to "community", "who_to_recommend" to "A friend who travels", "general_feedback" to "More short sessions"),
            surveyAnswers().toSet()
        )
    }
}
