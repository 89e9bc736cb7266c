/*
 * Holds the three navigation arguments for the measurements input screen and rebuilds them from a
 * Bundle through fromBundle. All three are nullable strings, but every key must be present in the
 * bundle; a present key holding null is accepted as null. toString, hashCode and equals all use
 * the three values in the same fixed order, so instances read from bundles with equal values are
 * equal.
 */
package life.ongo.android.app.fragments.session.summary

import android.os.Bundle
import androidx.navigation.NavArgs

class MeasurementsInputFragmentArgs(
  val measurementId: String?,
  val healthDataId: String?,
  val mode: String?
) : NavArgs {

  override fun toString(): String {
    return "MeasurementsInputFragmentArgs(" +
        "measurementId=$measurementId, " +
        "healthDataId=$healthDataId, " +
        "mode=$mode" +
    ")"
  }

  override fun hashCode(): Int {
    // Combines the three hashes with multiplier 31, a null field counting as 0; for example, with
    // only mode set to a string whose hash is 5, the result is 31*(31*0+0)+5 = 5.
    var result = measurementId?.hashCode() ?: 0
    result = 31 * result + (healthDataId?.hashCode() ?: 0)
    result = 31 * result + (mode?.hashCode() ?: 0)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MeasurementsInputFragmentArgs) return false

    if (this.measurementId != other.measurementId) return false
    if (this.healthDataId != other.healthDataId) return false
    if (this.mode != other.mode) return false

    return true
  }

  companion object {
    @JvmStatic
    fun fromBundle(`bundle`: Bundle): MeasurementsInputFragmentArgs {
      bundle.classLoader = MeasurementsInputFragmentArgs::class.java.classLoader
      val __measurementId : String?
      if (bundle.containsKey("measurementId")) {
        __measurementId = bundle.getString("measurementId")
      } else {
        // A missing key fails immediately, so later keys are not read.
        throw IllegalArgumentException("Required argument \"measurementId\" is missing and does not have an android:defaultValue")
      }
      val __healthDataId : String?
      if (bundle.containsKey("healthDataId")) {
        __healthDataId = bundle.getString("healthDataId")
      } else {
        throw IllegalArgumentException("Required argument \"healthDataId\" is missing and does not have an android:defaultValue")
      }
      val __mode : String?
      if (bundle.containsKey("mode")) {
        __mode = bundle.getString("mode")
      } else {
        throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
      }
      return MeasurementsInputFragmentArgs(__measurementId, __healthDataId, __mode)
    }
  }
}
