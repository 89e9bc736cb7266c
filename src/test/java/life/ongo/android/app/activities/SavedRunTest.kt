/*
 * Checks that a run saved by the auto-save util is offered again as a dialog when OGActivity
 * opens, and that the dialog's two buttons either delete the saved run or resume it. The @Before
 * step writes the ApiStandIn endpoint into the preferences, rebuilds the app component and saves a
 * paused run through it. offer() then confirms that the saved file is there, launches the
 * activity, drains the main looper and returns the newest dialog.
 */
package life.ongo.android.app.activities

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import apistandin.ApiStandIn
import app.factory.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.managers.RunTrackerRunType
import life.ongo.android.app.managers.RunTrackerState
import life.ongo.android.app.models.local.run_tracker.RunTrackerPresenter
import life.ongo.android.app.services.android.OGRunTrackerService
import life.ongo.android.app.utils.file.OGFolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A run saved while it went on is offered again when the app comes back: it can be continued or
 * discarded.
 */
@RunWith(RobolectricTestRunner::class)
class SavedRunTest {
    private val app = RuntimeEnvironment.getApplication()
    private val standIn = ApiStandIn()
    /**
     * A getter rather than a stored value, so each use fetches the util from the component that
     * start() has just rebuilt.
     */
    private val saver get() = (OGApplication.getComponent() as AppComponent).runTrackerAutoSaveUtilProvider.get()

    @Before
    fun start() {
        // Committed synchronously before initComponent, so the endpoint is in place when the
        // component is built.
        app.getSharedPreferences("appPrefs", 0).edit().putString("endpoint", standIn.start(0)).commit()
        OGApplication.initComponent()
        // A paused running run whose 1800.0 comes back as distanceTraveled in the continuing test.
        val run = RunTrackerPresenter(
            RunTrackerState.Paused, RunTrackerRunType.Running, arrayListOf(), arrayListOf(),
            600.0, 1800.0, "", "", "", -1, null
        )
        saver.saveWorkout(run)
    }

    @After
    fun stop() = standIn.stop()

    /**
     * Gives null when no saved run can be opened, which is what the discarding test expects after
     * the negative button.
     */
    private fun savedFile() = saver.fileSerializer.fileUtil.openEncryptedInputStream(OGFolder.RUN_TRACKER, "runTrackerSavedWorkout")

    private fun offer(): Pair<OGActivity, AlertDialog> {
        assertNotNull(savedFile())
        val activity = Robolectric.buildActivity(OGActivity::class.java).setup().get()
        // Runs the work posted during setup, so the dialog exists before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun discardingForgetsTheSavedRun() {
        val (_, dialog) = offer()
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(savedFile())
    }

    @Test
    fun continuingResumesTheRunInTheTracker() {
        val (activity, dialog) = offer()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Each next* call takes the recorded intent off Robolectric's queue, so the service and
        // the activity are each read once.
        val service = shadowOf(activity).nextStartedService
        assertEquals(OGRunTrackerService::class.java.name, service.component?.className)
        @Suppress("DEPRECATION")
        val resumed = service.getParcelableExtra<RunTrackerPresenter>("savedWorkout")!!
        assertEquals(1800.0, resumed.distanceTraveled, 0.0)
        val tracker = shadowOf(activity).nextStartedActivity
        assertEquals(RunTrackerActivity::class.java.name, tracker.component?.className)
        assertEquals(RunTrackerRunType.Running, tracker.getSerializableExtra("runType"))
    }
}
