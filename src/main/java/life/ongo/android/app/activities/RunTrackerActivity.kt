package life.ongo.android.app.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.addCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.managers.RunTrackerRunType
import life.ongo.android.app.services.android.OGRunTrackerService
import review.PermissionLocationDialogFragment

/**
 * Hosts the run tracker screens. Opened for a run already under way (extra runType), it starts on
 * that run's tracker; extra metaData is the session element the run belongs to, which the
 * trackers read from this activity's intent. Leaving a tracker asks before the run is quit.
 * Without location a run records no distance, so the location prompt asks for it first.
 */
class RunTrackerActivity : AppCompatActivity() {

    lateinit var navController: NavController
    private lateinit var navHost: NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_run_tracker)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        navHost = supportFragmentManager.findFragmentById(R.id.runTrackerNavHostContainer) as NavHostFragment
        navController = navHost.navController

        if (savedInstanceState == null) {
            // The tracking service runs beside these screens. The run button starts it first, a
            // link doesn't; starting it again changes nothing. It reads the session's metaData.
            ContextCompat.startForegroundService(this, trackingService())
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                showLocationPrompt(false)
            }
            @Suppress("DEPRECATION")
            when (intent.getSerializableExtra("runType") as? RunTrackerRunType) {
                RunTrackerRunType.Running ->
                    navController.navigate(R.id.action_runTrackerChooseModeFragment_to_runTrackerMapFragment)
                RunTrackerRunType.Treadmill ->
                    navController.navigate(R.id.action_runTrackerChooseModeFragment_to_runTrackerTreadmillFragment)
                else -> {}
            }
        }

        onBackPressedDispatcher.addCallback(this) { leave() }
    }

    override fun onStart() {
        super.onStart()
        isActive = true
    }

    override fun onStop() {
        super.onStop()
        isActive = false
    }

    /**
     * The prompt asks through this activity, so the screens shown get the answer, the map's
     * included. A denial brings the prompt back with the way to the app's settings.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        @Suppress("DEPRECATION")
        navHost.childFragmentManager.fragments.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
        if (requestCode == LOCATION_REQUEST_CODE && grantResults.firstOrNull() == PackageManager.PERMISSION_DENIED) {
            showLocationPrompt(true)
        } else if (requestCode == LOCATION_REQUEST_CODE && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED &&
            !intent.hasExtra("runType")) {
            // The service asks for location updates only when it is created, and it was created
            // before the grant; when no run is under way yet, it starts anew.
            stopService(trackingService())
            ContextCompat.startForegroundService(this, trackingService())
        }
    }

    private fun trackingService() = Intent(this, OGRunTrackerService::class.java).putExtras(intent)

    private fun showLocationPrompt(openSetting: Boolean) {
        PermissionLocationDialogFragment().apply { arguments = bundleOf("Arg : Open Setting" to openSetting) }
            .show(supportFragmentManager, LOCATION_PROMPT_TAG)
    }

    override fun onSupportNavigateUp(): Boolean {
        leave()
        return true
    }

    fun updateToolbar(context: Context, @StringRes titleRes: Int) {
        supportActionBar?.title = context.getString(titleRes)
    }

    // Asks before the run is quit without being saved.
    fun confirmQuit() {
        AlertDialog.Builder(this)
            .setTitle(R.string.run_tracker_quit_title)
            .setMessage(R.string.run_tracker_quit_description)
            .setPositiveButton(R.string.run_tracker_quit, RunTrackerQuitListener(this))
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    // On a tracker the run is quit once the user confirms; elsewhere this is a plain back.
    private fun leave() {
        val destination = navController.currentDestination?.id
        if (destination == R.id.runTrackerMapFragment || destination == R.id.runTrackerTreadmillFragment) {
            confirmQuit()
        } else if (!navController.popBackStack()) {
            finish()
        }
    }

    companion object {
        /** The request code of the location prompt's permission request. */
        const val LOCATION_REQUEST_CODE = 1
        const val LOCATION_PROMPT_TAG = "locationPrompt"

        /** Whether the run tracker is on screen. */
        @JvmStatic
        var isActive: Boolean = false
    }
}
