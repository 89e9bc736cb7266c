package life.ongo.android.app.utils

import java.util.Locale
import prefs.CommunityPrefs

/**
 * Formats durations and weight units for the session screens, in the unit system the user
 * chose.
 */
object DurationFormatter {

    /** The user's unit system, as stored in the app's preferences. */
    val unitSystem: UnitMeasurementSystem
        get() = CommunityPrefs().unitMeasurement

    /** What a weight field starts in: the user's unit system. */
    val defaultUnitSystem: UnitMeasurementSystem
        get() = unitSystem

    /**
     * Whole seconds as "mm:ss", or "h:mm:ss" from an hour on: 75.4 gives "01:15" and 3725 gives
     * "1:02:05". A negative duration shows as "00:00".
     */
    @JvmStatic
    fun format(seconds: Double): String {
        val total = if (seconds > 0) seconds.toLong() else 0L
        val hours = total / 3600
        val minutes = (total % 3600) / 60
        val rest = total % 60
        return if (hours > 0) {
            String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, rest)
        } else {
            String.format(Locale.ROOT, "%02d:%02d", minutes, rest)
        }
    }

    /** The weight unit shown for the unit system: "kg" or "lbs". */
    @JvmStatic
    fun unitLabel(unitSystem: UnitMeasurementSystem): String =
        if (unitSystem == UnitMeasurementSystem.Imperial) "lbs" else "kg"

    @JvmStatic
    fun getUnitLabel(unitSystem: UnitMeasurementSystem): String = unitLabel(unitSystem)

    /** The units a weight log records for the unit system. */
    @JvmStatic
    fun weightUnitLabel(unitSystem: UnitMeasurementSystem): String = unitLabel(unitSystem)
}
