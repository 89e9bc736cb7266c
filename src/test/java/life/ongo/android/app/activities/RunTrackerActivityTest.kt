/*
 * Drives the run tracker end to end under Robolectric: each test signs Ben in against standIn,
 * opens home or a link, and follows the RunTrackerActivity that it starts. Outdoor runs come from
 * mocked fused locations and treadmill runs from the input sheets' wheels. Each run is checked in
 * the app's database (savedRuns), in standIn's store (runsOnServer) and in the views shown.
 * Robolectric only records service starts and stops, so runStartedServices must follow any action
 * that may start or stop OGRunTrackerService; service and startId carry the live service between
 * those calls within one test.
 */
package life.ongo.android.app.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import api.service.LoginBody
import apistandin.ApiStandIn
import app.factory.AppComponent
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.OGApplication
import life.ongo.android.app.adapters.profile.holder.ProfileTimelineDataWorkoutRunViewHolder
import life.ongo.android.app.fragments.run_tracker.RunTrackerMapFragment
import life.ongo.android.app.fragments.run_tracker.TreadmillDistanceInputSheet
import life.ongo.android.app.fragments.run_tracker.TreadmillInputFragment
import life.ongo.android.app.fragments.run_tracker.TreadmillTimeInputSheet
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.session.OGRunWorkoutData
import life.ongo.android.app.services.android.OGRunTrackerService
import life.ongo.android.app.utils.DurationFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config

/**
 * Jobs 22, 23 and 25 from the app's own entries: home's run button and the tracker's link open the
 * tracker; an outdoor run tracked from the locations the device reports reaches the server, the
 * profile timeline and its summary there; a treadmill run is timed, entered, saved and summarised.
 * Job 51: without location the run button's tracker asks for it, after a denial offers the app's
 * settings, and after Allow tracks the first run's distance.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rGB")
class RunTrackerActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val standIn = ApiStandIn()
    /**
     * The one live tracking service: null before the first start, and again after a recorded stop,
     * so that the next start creates a fresh one.
     */
    private var service: ServiceController<OGRunTrackerService>? = null
    /**
     * Counts starts so that each startCommand gets a new id, as the system gives; the first is 1.
     */
    private var startId = 0

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    @Before
    fun start() {
        // Written before initComponent runs, and with commit rather than apply, so the value is
        // already on disk when the component is set up.
        app.getSharedPreferences("appPrefs", 0).edit().putString("endpoint", standIn.start(0)).commit()
        // Ben has switched to his running community, where home offers the run button; the server
        // names it first.
        synchronized(standIn.store) { standIn.store.members.sortBy { it.get("community").asString != RUNNING_COMMUNITY } }
        OGApplication.initComponent()
        // Granted here so the tracker starts without the location prompt; the two permission tests
        // deny it again.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val authUtil = (OGApplication.getComponent() as AppComponent).authUtilProvider.get()
        // Login runs on an IO thread while waitUntil keeps idling the main looper, so anything it
        // posts to the main thread can still run; blocking the test thread would leave such posts
        // queued.
        val login = GlobalScope.launch(Dispatchers.IO) { authUtil.login(LoginBody("ben@example.com", "ben-password-1")) }
        waitUntil { login.isCompleted }
    }

    @After
    fun stop() = standIn.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Unlike harness.await, this checks first, so a condition that already holds returns without
     * idling; it gives up after ten seconds with an IllegalStateException.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            idle()
            Thread.sleep(20)
        }
    }

    /** Runs the tracking service as the system would for each start the app asked for. */
    private fun runStartedServices() {
        // A stopped service is gone, so the next start creates it anew.
        if (shadowOf(app).nextStoppedService != null) {
            // nextStoppedService takes one recorded stop off the queue; stops are handled before
            // starts so that a start after a stop reaches a new instance.
            service?.destroy()
            service = null
        }
        while (true) {
            // nextStartedService removes the intent it returns, so the loop drains the queue and
            // ends once it is empty.
            val intent = shadowOf(app).nextStartedService ?: return
            // Starts of other services are dropped here: already taken off the queue, never run.
            if (intent.component?.className != OGRunTrackerService::class.java.name) continue
            // An existing controller is reused, so a second start reaches the same instance's
            // onStartCommand, as on a device.
            val controller = service ?: Robolectric.buildService(OGRunTrackerService::class.java, intent).create()
            service = controller
            controller.withIntent(intent).startCommand(0, ++startId)
        }
    }

    /** Opens the run tracker that the activity started. */
    private fun trackerStartedBy(activity: Activity): RunTrackerActivity {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(RunTrackerActivity::class.java.name, intent.component?.className)
        val tracker = Robolectric.buildActivity(RunTrackerActivity::class.java, intent).setup().get()
        // Setting up the tracker may itself ask for the service, so its starts are run after
        // setup.
        runStartedServices()
        idle()
        return tracker
    }

    /**
     * A null intent gives the activity its default launch intent.
     */
    private fun home(intent: Intent? = null): OGActivity =
        Robolectric.buildActivity(OGActivity::class.java, intent).setup().get().also { idle() }

    /** Home's run button starts the tracking service and opens the tracker. */
    private fun trackerFromRunButton(home: OGActivity): RunTrackerActivity {
        home.findViewById<View>(R.id.og_activity_community_fab)!!.performClick()
        runStartedServices()
        return trackerStartedBy(home)
    }

    /** The screen its navigation host shows. */
    private fun shown(activity: FragmentActivity): Fragment =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Depth-first in pre-order, the root included, so the order follows the view tree.
     */
    private fun <T : View> all(root: View, type: Class<T>): List<T> {
        val found = ArrayList<T>()
        if (type.isInstance(root)) found.add(type.cast(root)!!)
        if (root is ViewGroup) for (i in 0 until root.childCount) found += all(root.getChildAt(i), type)
        return found
    }

    /**
     * Matches only visible views whose whole text equals the given one.
     */
    private fun shows(root: View, text: String) = all(root, TextView::class.java).any { it.isShown && it.text.toString() == text }

    /**
     * Reads the app's own database through its component.
     */
    private fun savedRuns(): List<OGRunWorkoutData> = runBlocking {
        (OGApplication.getComponent() as AppComponent).databaseProvider.get().sessionSyncStore().getAllRunWorkouts()
    }

    private fun runsOnServer() = synchronized(standIn.store) {
        // Pairs each synced run's id with its distance, for the user whose id the login set.
        standIn.store.syncedOf(OGUser.getCurrentUserId()!!, "dataworkoutrun").map { it.get("_id").asString to it.get("runDistance").asDouble }
    }

    /**
     * Chooses the outdoor run, starts it, walks north about 222 m in three fixes and ends it: paused
     * first, or, with [stopWhileRunning], while it runs again after a pause before the fixes.
     */
    private fun runOutdoors(tracker: RunTrackerActivity, stopWhileRunning: Boolean = false): OGRunWorkoutData {
        tracker.findViewById<View>(R.id.runTrackerChooseModeRunning)!!.performClick()
        idle()
        assertEquals(R.id.runTrackerMapFragment, tracker.navController.currentDestination?.id)
        val map = shown(tracker) as RunTrackerMapFragment
        map.binding.playButton.performClick()
        idle()
        if (stopWhileRunning) {
            map.binding.pauseButton.performClick()
            idle()
            map.binding.playButton.performClick()
            idle()
        }
        // Each fix is 0.001° of latitude further north: 51.500, 51.501 and 51.502. At about 111 m
        // per 0.001°, the two gaps come to about 222 m, which the 210–235 m range below allows
        // for.
        val device = LocationServices.getFusedLocationProviderClient(app)
        for (step in 0..2) {
            device.setMockLocation(Location("gps").apply {
                latitude = 51.500 + step * 0.001
                longitude = -0.120
                accuracy = 5f
                // Stamped with the current time, so each fix carries the moment it is reported.
                time = System.currentTimeMillis()
            })
            idle()
        }
        // Stop shows once the run is paused, and stays when it runs again.
        if (!stopWhileRunning) {
            map.binding.pauseButton.performClick()
            idle()
        }
        assertTrue(map.binding.stopButton.isShown)
        map.binding.stopButton.performClick()
        // Both must hold: the summary screen can show before the run's row is written.
        waitUntil { tracker.navController.currentDestination?.id == R.id.runSummaryFragment && savedRuns().isNotEmpty() }
        val run = savedRuns().single()
        assertEquals("og.outdoor", run.type)
        // One location id per fix: three fixes, three ids.
        assertEquals(3, run.locationIds?.size)
        assertTrue("distance ${run.runDistance}", run.runDistance!! in 210.0..235.0)
        return run
    }

    @Test
    fun theLinkStartsAnOutdoorRunThatReachesTheServer() {
        // The scheme and host that DeepLinkTest maps to RunTrackerActivity.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://gps-tracker?duration=20"))
        val tracker = trackerStartedBy(home(link))

        val run = runOutdoors(tracker)

        waitUntil { runsOnServer().isNotEmpty() }
        // Exactly one run reached the server, with the same id and distance as the saved one.
        assertEquals(listOf(run.objectId to run.runDistance), runsOnServer())
    }

    @Test
    fun aRunStoppedWhileItRunsKeepsTheFixesSinceItsResume() {
        // The checks are those inside runOutdoors: three fixes and their distance, even though the
        // run was paused and resumed first.
        runOutdoors(trackerFromRunButton(home()), stopWhileRunning = true)
    }

    @Test
    fun anOutdoorRunIsSummarisedAndOpensAgainFromTheProfileTimeline() {
        val home = home()
        val tracker = trackerFromRunButton(home)
        val run = runOutdoors(tracker)
        // The distance as the app formats it, so the summary's text can be matched exactly.
        val distance = DurationFormatter.formatDistance(run.runDistance!!, false)
        assertTrue(shows(shown(tracker).requireView(), distance))
        // Leaves the tracker; the run's sync to the server is then awaited.
        tracker.onBackPressedDispatcher.onBackPressed()
        waitUntil { runsOnServer().isNotEmpty() }

        home.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.profileFragment
        var item: ProfileTimelineDataWorkoutRunViewHolder? = null
        waitUntil {
            val list = all(shown(home).requireView(), RecyclerView::class.java).first()
            // Each position is scrolled to and laid out first, since RecyclerView only has holders
            // for the rows it has laid out.
            item = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
                list.scrollToPosition(position)
                idle()
                list.findViewHolderForAdapterPosition(position) as? ProfileTimelineDataWorkoutRunViewHolder
            }
            item != null
        }
        item!!.itemView.performClick()
        waitUntil { home.navController.currentDestination?.id == R.id.profileRunSummaryFragment }
        // The profile's run summary shows the same formatted distance as the tracker's summary
        // did.
        waitUntil { shows(shown(home).requireView(), distance) }
    }

    @Test
    fun treadmillRunIsTimedEnteredSavedAndSummarised() {
        val tracker = trackerFromRunButton(home())
        tracker.findViewById<View>(R.id.runTrackerChooseModeTreadmill)!!.performClick()
        idle()
        assertEquals(R.id.runTrackerTreadmillFragment, tracker.navController.currentDestination?.id)

        // Play starts the timer; in its place pause ends the run and asks what the treadmill showed.
        tracker.findViewById<View>(R.id.runTrackerTreadmillPlayButton)!!.performClick()
        // Once the timer shows 00:01, at least one second has been counted, so the input has a
        // time to start from.
        waitUntil { shows(shown(tracker).requireView(), "00:01") }
        val pause = tracker.findViewById<View>(R.id.runTrackerTreadmillPauseButton)!!
        assertTrue(pause.isShown)
        pause.performClick()
        waitUntil { tracker.navController.currentDestination?.id == R.id.runTrackerTreadmillInputFragment }

        val input = shown(tracker) as TreadmillInputFragment
        // Wheels 30 and 0 on the duration sheet lead to the 1800.0 runDuration and the 30:00
        // asserted below; 5 and 0 on the distance sheet lead to 5000.0.
        pick(input, R.id.runTreadmillInputDuration, TreadmillTimeInputSheet.TAG, 30, 0)
        pick(input, R.id.runTreadmillInputDistance, TreadmillDistanceInputSheet.TAG, 5, 0)
        tracker.findViewById<View>(R.id.runTreadmillInputSaveButton)!!.performClick()

        waitUntil { savedRuns().isNotEmpty() && tracker.navController.currentDestination?.id == R.id.runSummaryFragment }
        val run = savedRuns().single()
        // og.indoor here, against og.outdoor for a run tracked from fixes.
        assertEquals("og.indoor", run.type)
        assertEquals(1800.0, run.runDuration!!, 0.0)
        assertEquals(5000.0, run.runDistance!!, 0.0)
        assertTrue(shows(shown(tracker).requireView(), "30:00"))
    }

    @Test
    fun withoutATimeFromTheTimerSaveWaitsForBothEntries() {
        val tracker = trackerFromRunButton(home())
        tracker.findViewById<View>(R.id.runTrackerChooseModeTreadmill)!!.performClick()
        idle()
        // Ended before the timer's first second, so the input has no time to start from.
        tracker.findViewById<View>(R.id.runTrackerTreadmillPlayButton)!!.performClick()
        // Idled only once, with no wait, so pause comes before the timer's first second.
        idle()
        tracker.findViewById<View>(R.id.runTrackerTreadmillPauseButton)!!.performClick()
        waitUntil { tracker.navController.currentDestination?.id == R.id.runTrackerTreadmillInputFragment }

        val input = shown(tracker) as TreadmillInputFragment
        val save = tracker.findViewById<View>(R.id.runTreadmillInputSaveButton)!!
        assertFalse(save.isEnabled)
        pick(input, R.id.runTreadmillInputDistance, TreadmillDistanceInputSheet.TAG, 5, 0)
        // A distance alone is not enough: save stays off until a time is entered too.
        assertFalse(save.isEnabled)
    }

    @Test
    fun withoutLocationTheTrackerAsksForItAndAfterADenialOffersTheSettings() {
        // Overrides the grant made in start.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val tracker = trackerFromRunButton(home())

        // Looked up anew on each call, so it reads the dialog as it stands after the denial.
        fun prompt() = (tracker.supportFragmentManager.findFragmentByTag(RunTrackerActivity.LOCATION_PROMPT_TAG) as DialogFragment).requireView()
        assertTrue(shows(prompt(), app.getString(R.string.dialog_permission_location_message_2)))
        assertTrue(shows(prompt(), app.getString(R.string.dialog_permission_location_button_allow)))
        all(prompt(), Button::class.java).first { it.text == app.getString(R.string.dialog_permission_location_button_allow) }.performClick()
        idle()
        val request = shadowOf(tracker).lastRequestedPermission
        // The request code and the single permission asked for must both be the tracker's own.
        assertEquals(RunTrackerActivity.LOCATION_REQUEST_CODE to listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestCode to request.requestedPermissions.toList())

        // Robolectric does not answer a permission request, so the result is handed to the tracker
        // directly.
        tracker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertTrue(shows(prompt(), app.getString(R.string.dialog_permission_location_message_1)))
        all(prompt(), Button::class.java).first { it.text == app.getString(R.string.dialog_permission_location_button_setting) }.performClick()
        idle()
        val settings = shadowOf(tracker).nextStartedActivityForResult
        // After the denial, the prompt offers the app's own details page in the system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS to "package:${app.packageName}", settings.intent.action to settings.intent.dataString)
    }

    @Test
    fun afterAllowAtThePromptTheFirstOutdoorRunRecordsItsDistance() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val tracker = trackerFromRunButton(home())
        val prompt = (tracker.supportFragmentManager.findFragmentByTag(RunTrackerActivity.LOCATION_PROMPT_TAG) as DialogFragment).requireView()
        all(prompt, Button::class.java).first { it.text == app.getString(R.string.dialog_permission_location_button_allow) }.performClick()
        idle()
        val request = shadowOf(tracker).lastRequestedPermission
        // Granted before the result is delivered, so any permission check the tracker makes then
        // sees it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        tracker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The grant may start the tracking service, which must be running before the run.
        runStartedServices()

        runOutdoors(tracker)
    }

    /** Taps a field of the treadmill input, turns its sheet's wheels to the values and confirms. */
    private fun pick(input: TreadmillInputFragment, field: Int, tag: String, vararg values: Int) {
        input.requireView().findViewById<View>(field)!!.performClick()
        idle()
        val sheet = (input.childFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
        // Wheels are matched to values in the view tree's pre-order; values needs at least as many
        // entries as the sheet has wheels.
        all(sheet, NumberPicker::class.java).forEachIndexed { i, wheel -> wheel.value = values[i] }
        // single() fails unless the sheet has exactly one button, the confirm button.
        all(sheet, Button::class.java).single().performClick()
        idle()
    }

    companion object {
        const val RUNNING_COMMUNITY = "63000000-0000-0002-0000-000000000000"
    }
}
