package life.ongo.android.app.models.local.run_tracker

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import java.util.Locale

/**
 * The goal of a guided run: type "time" with value in seconds, or "distance" with value in
 * metres.
 */
@Serializable
class RunTrackerGoal(
    val type: String? = null,
    val value: Double? = null
) : Parcelable {

    /**
     * "mm:ss" for a time goal, kilometres with two decimals for a distance goal, empty otherwise.
     */
    fun goalLabel(): String {
        val target = value ?: return ""
        return when (type) {
            "time" -> String.format(Locale.US, "%d:%02d", target.toLong() / 60, target.toLong() % 60)
            "distance" -> String.format(Locale.US, "%.2f km", target / 1000.0)
            else -> ""
        }
    }

    /**
     * How much of the goal is reached, 0 to 100; -1 without a usable goal.
     */
    fun goalPercentage(seconds: Int, meters: Double): Int {
        val target = value ?: return -1
        if (target <= 0.0) return -1
        val done = when (type) {
            "time" -> seconds.toDouble()
            "distance" -> meters
            else -> return -1
        }
        return (done * 100.0 / target).toInt().coerceIn(0, 100)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeValue(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RunTrackerGoal> = RunTrackerGoalCreator()
    }

    class RunTrackerGoalCreator : Parcelable.Creator<RunTrackerGoal> {
        override fun createFromParcel(source: Parcel): RunTrackerGoal {
            return RunTrackerGoal(source.readString(), source.readValue(Double::class.java.classLoader) as Double?)
        }

        override fun newArray(size: Int): Array<RunTrackerGoal?> = arrayOfNulls(size)
    }
}
