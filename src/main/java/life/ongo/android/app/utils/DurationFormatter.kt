package life.ongo.android.app.utils

import java.util.Locale
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Times, distances, paces and weight units as the session screens, the run tracker, its
 * notification and the run summaries show them, in the unit system the user chose. Distances come
 * in metres and times in seconds.
 */
object DurationFormatter {
    private const val METERS_PER_KILOMETER = 1000.0
    private const val METERS_PER_MILE = 1609.344

    @JvmStatic
    val unitSystem: UnitMeasurementSystem
        get() = UnitSystemUtil.currentSystem

    /** What a weight field starts in: the user's unit system. */
    val defaultUnitSystem: UnitMeasurementSystem
        get() = unitSystem

    /** The session screens' name for formatDuration. */
    @JvmStatic
    fun format(seconds: Double): String = formatDuration(seconds)

    // "mm:ss", or "h:mm:ss" from an hour on; 125 s gives "02:05".
    @JvmStatic
    fun formatDuration(seconds: Double): String {
        val total = seconds.toLong().coerceAtLeast(0L)
        val hours = total / 3600
        val minutes = (total % 3600) / 60
        val secs = total % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, secs)
        }
    }

    @JvmStatic
    fun formatDuration(seconds: Int): String = formatDuration(seconds.toDouble())

    // A media position or length in milliseconds.
    @JvmStatic
    fun formatDuration(milliseconds: Long): String = formatDuration(milliseconds / 1000.0)

    // Metres in kilometres or miles.
    @JvmStatic
    fun convertDistance(meters: Double): Double = when (unitSystem) {
        UnitMeasurementSystem.Metric -> meters / METERS_PER_KILOMETER
        UnitMeasurementSystem.Imperial -> meters / METERS_PER_MILE
    }

    // Two decimals, with the unit's abbreviation when asked: "3.21" or "3.21 km".
    @JvmStatic
    fun formatDistance(meters: Double, showAbbreviation: Boolean): String {
        val value = String.format(Locale.US, "%.2f", convertDistance(meters))
        return if (showAbbreviation) "$value ${unitAbbreviation()}" else value
    }

    @JvmStatic
    fun getHTMLMeasurement(meters: Double, showAbbreviation: Boolean): String = formatDistance(meters, showAbbreviation)

    /**
     * Minutes and seconds per kilometre or mile, "m:ss"; "--" until there is a distance and a time
     * to divide.
     */
    @JvmStatic
    fun calculatePace(meters: Double, seconds: Double): String {
        val distance = convertDistance(meters)
        if (distance <= 0.0 || seconds <= 0.0) return "--"
        val secondsPerUnit = (seconds / distance).toLong()
        return String.format(Locale.US, "%d:%02d", secondsPerUnit / 60, secondsPerUnit % 60)
    }

    // The pace with its unit: "5:30 /km".
    @JvmStatic
    fun formatPace(meters: Double, seconds: Double): String {
        val pace = calculatePace(meters, seconds)
        return if (pace == "--") pace else "$pace /${unitAbbreviation()}"
    }

    // The unit's name for speech: "kilometer" or "kilometers", "mile" or "miles".
    @JvmStatic
    fun unitLabel(plural: Boolean): String {
        val name = when (unitSystem) {
            UnitMeasurementSystem.Metric -> "kilometer"
            UnitMeasurementSystem.Imperial -> "mile"
        }
        return if (plural) name + "s" else name
    }

    /** The session preview's names for the unit system and its weight unit. */
    val measurementSystem: UnitMeasurementSystem
        get() = unitSystem

    @JvmStatic
    fun formatWeight(unitSystem: UnitMeasurementSystem): String = unitLabel(unitSystem)

    /** The weight unit shown for the unit system: "kg" or "lbs". */
    @JvmStatic
    fun unitLabel(unitSystem: UnitMeasurementSystem): String =
        if (unitSystem == UnitMeasurementSystem.Imperial) "lbs" else "kg"

    @JvmStatic
    fun getUnitLabel(unitSystem: UnitMeasurementSystem): String = unitLabel(unitSystem)

    /** The units a weight log records for the unit system. */
    @JvmStatic
    fun weightUnitLabel(unitSystem: UnitMeasurementSystem): String = unitLabel(unitSystem)

    @JvmStatic
    fun formatZonedDateTime(dateTime: ZonedDateTime): String = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(dateTime)

    // The account's creation date for the analytics services; null when unknown.
    @JvmStatic
    fun formatCreatedAt(createdAt: ZonedDateTime?): String? = createdAt?.let { formatZonedDateTime(it) }

    private fun unitAbbreviation(): String = when (unitSystem) {
        UnitMeasurementSystem.Metric -> "km"
        UnitMeasurementSystem.Imperial -> "mi"
    }
}
