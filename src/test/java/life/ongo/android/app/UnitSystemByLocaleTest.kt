package life.ongo.android.app

import life.ongo.android.app.utils.DurationFormatter
import life.ongo.android.app.utils.UnitMeasurementSystem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * On its first launch the app picks miles in the countries that use them and kilometres
 * elsewhere.
 */
@RunWith(RobolectricTestRunner::class)
class UnitSystemByLocaleTest {

    @Test
    @Config(qualifiers = "en-rUS")
    fun usesImperialInTheUnitedStates() {
        assertEquals(UnitMeasurementSystem.Imperial, DurationFormatter.unitSystem)
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    fun usesMetricInFrance() {
        assertEquals(UnitMeasurementSystem.Metric, DurationFormatter.unitSystem)
    }
}
