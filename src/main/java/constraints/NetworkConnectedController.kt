package constraints

import android.os.Build
import androidx.work.NetworkType
import model.WorkSpec
import trackers.BatteryNotLowTracker
import tracking.NetworkState

/**
 * A [ConstraintController] for [WorkSpec]s for networks that are
 * [NetworkType.CONNECTED].
 *
 * @property tracker tracker of the [NetworkState]
 */
class NetworkConnectedController(tracker: BatteryNotLowTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {

    override fun matchesConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
    }

    /**
     * From API 26 the network must also be validated, not only connected; older versions check
     * connectivity alone.
     */
    override fun isConstrained(value: NetworkState): Boolean {
        return if (Build.VERSION.SDK_INT >= 26) {
            !value.isConnected || !value.isValidated
        } else !value.isConnected
    }
}
