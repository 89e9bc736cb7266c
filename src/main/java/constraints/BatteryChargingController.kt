package constraints

import model.WorkSpec
import trackers.BatteryChargingTracker

/**
 * A [ConstraintController] for the charging constraint.
 *
 * @property tracker implementation of [BatteryChargingTracker]
 */
class BatteryChargingController(tracker: BatteryChargingTracker<Boolean>) :
    ConstraintController<Boolean>(tracker) {
    override fun matchesConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresCharging
    }

    /**
     * The constraint blocks work whenever the tracked Boolean is false.
     */
    override fun isConstrained(value: Boolean): Boolean {
        return !value
    }
}
