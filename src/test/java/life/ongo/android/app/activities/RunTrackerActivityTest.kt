package life.ongo.android.app.activities

import android.Manifest
import android.content.Intent
import android.location.Location
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import api.service.LoginBody
import apistandin.ApiStandIn
import app.factory.AppComponent
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.OGApplication
import life.ongo.android.app.fragments.run_tracker.RunTrackerMapFragment
import life.ongo.android.app.fragments.run_tracker.TreadmillInputFragment
import life.ongo.android.app.managers.RunTrackerRunType
import life.ongo.android.app.models.api.session.OGRunWorkoutData
import life.ongo.android.app.services.android.OGRunTrackerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * A run tracked outdoors by GPS and a treadmill run entered by hand, each saved when it ends.
 */
@RunWith(RobolectricTestRunner::class)
class RunTrackerActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val standIn = ApiStandIn()

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    @Before
    fun start() {
        app.getSharedPreferences("appPrefs", 0).edit().putString("endpoint", standIn.start(0)).commit()
        OGApplication.initComponent()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val authUtil = (OGApplication.getComponent() as AppComponent).authUtilProvider.get()
        val login = GlobalScope.launch(Dispatchers.IO) { authUtil.login(LoginBody("ben@example.com", "ben-password-1")) }
        waitUntil { login.isCompleted }
        // The tracking service runs beside the screens, as the quick action starts it.
        Robolectric.buildService(OGRunTrackerService::class.java).create().startCommand(0, 1)
    }

    @After
    fun stop() = standIn.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            idle()
            Thread.sleep(20)
        }
    }

    private fun savedRuns(): List<OGRunWorkoutData> = runBlocking {
        (OGApplication.getComponent() as AppComponent).databaseProvider.get().sessionSyncStore().getAllRunWorkouts()
    }

    private fun navHost(activity: RunTrackerActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.runTrackerNavHostContainer) as NavHostFragment

    @Test
    fun outdoorRunRecordsItsDistanceAndIsSaved() {
        val activity = Robolectric.buildActivity(RunTrackerActivity::class.java).setup().get()
        val navController = navHost(activity).navController
        activity.findViewById<View>(R.id.runTrackerChooseModeRunning)!!.performClick()
        idle()
        assertEquals(R.id.runTrackerMapFragment, navController.currentDestination?.id)
        val map = navHost(activity).childFragmentManager.primaryNavigationFragment as RunTrackerMapFragment

        map.binding.playButton.performClick()
        idle()
        // The runner moves north by 0.001 degrees, about 111 m, twice.
        val device = LocationServices.getFusedLocationProviderClient(app)
        for (step in 0..2) {
            device.setMockLocation(Location("gps").apply {
                latitude = 51.500 + step * 0.001
                longitude = -0.120
                accuracy = 5f
                time = System.currentTimeMillis()
            })
            idle()
        }
        // Stop shows once the run is paused.
        map.binding.pauseButton.performClick()
        idle()
        map.binding.stopButton.performClick()

        waitUntil { navController.currentDestination?.id == R.id.runSummaryFragment }
        waitUntil { savedRuns().isNotEmpty() }
        val run = savedRuns().single()
        assertEquals("og.outdoor", run.type)
        assertEquals(3, run.locationIds?.size)
        assertTrue("distance ${run.runDistance}", run.runDistance!! in 210.0..235.0)
    }

    @Test
    @Config(qualifiers = "en-rGB")
    fun treadmillRunIsSavedWithWhatTheUserEntered() {
        val intent = Intent(app, RunTrackerActivity::class.java).putExtra("runType", RunTrackerRunType.Treadmill)
        val activity = Robolectric.buildActivity(RunTrackerActivity::class.java, intent).setup().get()
        val navController = navHost(activity).navController
        assertEquals(R.id.runTrackerTreadmillFragment, navController.currentDestination?.id)

        // Finishing the timer asks for what the treadmill showed.
        activity.findViewById<View>(R.id.runTrackerTreadmillPauseButton)!!.performClick()
        waitUntil { navController.currentDestination?.id == R.id.runTrackerTreadmillInputFragment }
        val input = navHost(activity).childFragmentManager.primaryNavigationFragment as TreadmillInputFragment
        input.onTimeEntered(30, 0)
        input.onDistanceEntered(5, 0)
        activity.findViewById<View>(R.id.runTreadmillInputSaveButton)!!.performClick()

        waitUntil { savedRuns().isNotEmpty() }
        val run = savedRuns().single()
        assertEquals("og.indoor", run.type)
        assertEquals(1800.0, run.runDuration!!, 0.0)
        assertEquals(5000.0, run.runDistance!!, 0.0)
        assertEquals(R.id.runSummaryFragment, navController.currentDestination?.id)
    }
}
