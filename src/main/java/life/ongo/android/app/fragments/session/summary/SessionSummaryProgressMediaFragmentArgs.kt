/*
 * Holds the source URL and source type passed to the progress media screen and restores them from
 * a Bundle. Both values may be null, but fromBundle throws if either key is absent; the bundle
 * built by the session-complete directions puts both keys each time, so it meets this requirement.
 */
package life.ongo.android.app.fragments.session.summary

import android.os.Bundle
import androidx.navigation.NavArgs

class SessionSummaryProgressMediaFragmentArgs(
  val sourceUrl: String?,
  val sourceType: String?
) : NavArgs {

  override fun toString(): String {
    return "SessionSummaryProgressMediaFragmentArgs(" +
        "sourceUrl=$sourceUrl, " +
        "sourceType=$sourceType" +
    ")"
  }

  override fun hashCode(): Int {
    // Null fields count as 0, so two instances with both fields null hash to 0 and also compare
    // equal.
    var result = sourceUrl?.hashCode() ?: 0
    result = 31 * result + (sourceType?.hashCode() ?: 0)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SessionSummaryProgressMediaFragmentArgs) return false

    if (this.sourceUrl != other.sourceUrl) return false
    if (this.sourceType != other.sourceType) return false

    return true
  }

  companion object {
    @JvmStatic
    fun fromBundle(`bundle`: Bundle): SessionSummaryProgressMediaFragmentArgs {
      bundle.classLoader = SessionSummaryProgressMediaFragmentArgs::class.java.classLoader
      val __sourceUrl : String?
      if (bundle.containsKey("sourceUrl")) {
        __sourceUrl = bundle.getString("sourceUrl")
      } else {
        throw IllegalArgumentException("Required argument \"sourceUrl\" is missing and does not have an android:defaultValue")
      }
      val __sourceType : String?
      if (bundle.containsKey("sourceType")) {
        __sourceType = bundle.getString("sourceType")
      } else {
        throw IllegalArgumentException("Required argument \"sourceType\" is missing and does not have an android:defaultValue")
      }
      return SessionSummaryProgressMediaFragmentArgs(__sourceUrl, __sourceType)
    }
  }
}
