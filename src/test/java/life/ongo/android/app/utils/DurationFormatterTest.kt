package life.ongo.android.app.utils

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * How the session screens write a length of time: the countdown's time left, a summary's
 * duration.
 */
class DurationFormatterTest {
    @Test
    fun secondsAreShownAsMinutesAndSecondsAndHoursOnlyFromAnHourOn() {
        assertEquals("00:00", DurationFormatter.format(-3.0))
        assertEquals("00:47", DurationFormatter.format(47.5))
        assertEquals("01:15", DurationFormatter.format(75.0))
        assertEquals("59:59", DurationFormatter.format(3599.0))
        assertEquals("1:02:05", DurationFormatter.format(3725.0))
    }
}
