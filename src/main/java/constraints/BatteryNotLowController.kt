package constraints

import model.WorkSpec
import trackers.BatteryNotLowTracker

/**
 * A [ConstraintController] for the battery-not-low constraint.
 *
 * @property tracker implementation of [BatteryNotLowTracker]
 */
class BatteryNotLowController(tracker: BatteryNotLowTracker<Boolean>) :
    ConstraintController<Boolean>(tracker) {
    override fun matchesConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresBatteryNotLow
    }

    /**
     * A false tracker value means constrained; only true lets matching work run.
     */
    override fun isConstrained(value: Boolean): Boolean {
        return !value
    }
}
