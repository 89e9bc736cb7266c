package constraints

import androidx.work.l_2
import model.WorkSpec
import trackers.BatteryNotLowTracker
import trackers.LogTags
import tracking.TrackedValueListener

/**
 * A controller that tracks the [tracker] for changes in the environment,
 * and notifies the [listener] with the current list of [WorkSpec]s that
 * can reschedule.
 */
abstract class ConstraintController<T>(val tracker: BatteryNotLowTracker<T>) :
    TrackedValueListener<T> {

    var value: T? = null

    var listener: ConstraintListener? = null

    val constrainedWorkSpecs = ArrayList<WorkSpec>()

    val constrainedIds = ArrayList<String>()

    /**
     * Replaces the constraint controller with a new list of [WorkSpec]s to watch.
     * @param workSpecs list of known [WorkSpec]s
     */
    fun replace(workSpecs: Collection<WorkSpec>) {
        // Clearing both lists first means a workSpec missing from the new collection is no longer
        // reported.
        constrainedWorkSpecs.clear()
        constrainedIds.clear()

        for (workSpec in workSpecs) {
            if (matchesConstraint(workSpec)) {
                constrainedWorkSpecs.add(workSpec)
            }
        }
        // constrainedIds is rebuilt from the matched specs only, so it keeps the same order as
        // constrainedWorkSpecs.
        for (workSpec in constrainedWorkSpecs) {
            constrainedIds.add(workSpec.id)
        }
        // With nothing to watch the controller unsubscribes, and notifyListener below returns
        // early because the list is empty.
        if (constrainedWorkSpecs.isEmpty()) {
            tracker.removeListener(this)
        } else {
            // Registers with the tracker; the first listener reads the initial state and starts tracking.
            synchronized(tracker.lock) {
                // add is false when this controller is already registered, so a repeated replace
                // skips onChanged and falls back on the cached value below.
                if (tracker.listeners.add(this)) {
                    if (tracker.listeners.size == 1) {
                        tracker.currentState = tracker.readSystemState()
                        l_2.d().a(
                            LogTags.TAG,
                            tracker.javaClass.simpleName + ": initial state = " + tracker.currentState
                        )
                        tracker.startTracking()
                    }
                    onChanged(tracker.currentState)
                }
            }
        }
        // Reports against the cached value; when onChanged ran just above, the listener is
        // notified a second time with the same state.
        notifyListener(listener, value)
    }

    override fun onChanged(value: T) {
        this.value = value
        notifyListener(listener, value)
    }

    /**
     * @param workSpec [WorkSpec] to check
     * @return `true` if [workSpec] matches the expected constraint
     */
    abstract fun matchesConstraint(workSpec: WorkSpec): Boolean

    /**
     * @param value current state of the tracked object
     * @return the boolean indicating whether the tracked object state is reported as
     * constrained or not.
     */
    abstract fun isConstrained(value: T): Boolean

    fun notifyListener(listener: ConstraintListener?, value: T?) {
        if (constrainedWorkSpecs.isEmpty() || listener == null) {
            return
        }
        // A null value, meaning no state has arrived yet, counts as not met, so matching work
        // waits until the tracker reports.
        if (value == null || isConstrained(value)) {
            listener.onConstraintsNotMet(constrainedWorkSpecs)
        } else {
            listener.onConstraintsMet(constrainedWorkSpecs)
        }
    }

    /**
     * A listener for receiving notification when a work spec constraint
     * is met or not met.
     */
    interface ConstraintListener {
        /**
         * Invoked when the constraint is met.
         * @param workSpecs the [List] of [WorkSpec]s that now may be scheduled
         */
        fun onConstraintsMet(workSpecs: ArrayList<WorkSpec>)

        /**
         * Invoked when the constraint is not met.
         * @param workSpecs the [List] of [WorkSpec]s that should not be scheduled
         */
        fun onConstraintsNotMet(workSpecs: ArrayList<WorkSpec>)
    }
}
