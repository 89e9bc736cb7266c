package life.ongo.android.app.utils

import prefs.CommunityPrefs

/**
 * The unit system the user chose, kept in the plain "appPrefs" under "unitMeasurement"; metric
 * until one is chosen.
 */
object UnitSystemUtil {
    @JvmStatic
    var currentSystem: UnitMeasurementSystem
        get() {
            val stored = CommunityPrefs.getPreferences("appPrefs").getString("unitMeasurement", null)
            return UnitMeasurementSystem.values().firstOrNull { it.name == stored } ?: UnitMeasurementSystem.Metric
        }
        set(value) {
            CommunityPrefs.getPreferences("appPrefs").edit().putString("unitMeasurement", value.name).apply()
        }
}
