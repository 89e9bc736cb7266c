package constraints

import model.WorkSpec
import trackers.BatteryNotLowTracker

/**
 * A [ConstraintController] for the storage-not-low constraint.
 *
 * @property tracker tracker of the storage-not-low state
 */
class StorageNotLowController(tracker: BatteryNotLowTracker<Boolean>) :
    ConstraintController<Boolean>(tracker) {
    override fun matchesConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresStorageNotLow
    }

    /**
     * False from the tracker marks matching work as constrained.
     */
    override fun isConstrained(value: Boolean): Boolean {
        return !value
    }
}
