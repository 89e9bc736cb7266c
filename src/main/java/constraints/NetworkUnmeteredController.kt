/*
 * Constraint controller for work that needs an unmetered network. It selects work specs asking for
 * UNMETERED, or TEMPORARILY_UNMETERED on API 30 and later, and reports them constrained whenever
 * the tracked network is disconnected or metered.
 */
package constraints

import android.os.Build
import androidx.work.NetworkType
import model.WorkSpec
import trackers.BatteryNotLowTracker
import tracking.NetworkState

/**
 * A [ConstraintController] for [WorkSpec]s for networks that are
 * [NetworkType.UNMETERED].
 *
 * @property tracker tracker of the [NetworkState]
 */
class NetworkUnmeteredController(tracker: BatteryNotLowTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {
    override fun matchesConstraint(workSpec: WorkSpec): Boolean {
        val networkType = workSpec.constraints.requiredNetworkType
        // Below API 30, TEMPORARILY_UNMETERED specs are not matched, so this controller does not
        // watch them.
        return (networkType == NetworkType.UNMETERED ||
            (Build.VERSION.SDK_INT >= 30 &&
                networkType == NetworkType.TEMPORARILY_UNMETERED))
    }

    override fun isConstrained(value: NetworkState): Boolean {
        // A connected, unmetered network gives false (constraint met), while a connected metered
        // network or no connection gives true.
        return !value.isConnected || value.isMetered
    }
}
