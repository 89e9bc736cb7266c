package life.ongo.android.app.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Times, distances and paces in the user's unit system, as the run tracker shows and speaks them.
 */
@RunWith(RobolectricTestRunner::class)
class DurationFormatterTest {

    @Test
    fun metricRunsInKilometres() {
        UnitSystemUtil.currentSystem = UnitMeasurementSystem.Metric
        assertEquals("5.00 km", DurationFormatter.formatDistance(5000.0, true))
        assertEquals("25:00", DurationFormatter.formatDuration(1500.0))
        assertEquals("1:02:05", DurationFormatter.formatDuration(3725.0))
        assertEquals("5:00 /km", DurationFormatter.formatPace(5000.0, 1500.0))
        assertEquals("kilometers", DurationFormatter.unitLabel(true))
        // No pace before there is a distance to divide by.
        assertEquals("--", DurationFormatter.calculatePace(0.0, 30.0))
    }

    @Test
    fun imperialRunsInMiles() {
        UnitSystemUtil.currentSystem = UnitMeasurementSystem.Imperial
        assertEquals("1.00", DurationFormatter.formatDistance(1609.344, false))
        assertEquals("8:00 /mi", DurationFormatter.formatPace(1609.344, 480.0))
        assertEquals("mile", DurationFormatter.unitLabel(false))
    }
}
