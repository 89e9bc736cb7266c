/*
 * Wraps the single non-null sessionCompleteId navigation argument for the session summary screen;
 * fromBundle throws IllegalArgumentException when the key is missing or maps to null, and equality
 * and hashing depend only on that id.
 */
package life.ongo.android.app.fragments.session.summary

import android.os.Bundle
import androidx.navigation.NavArgs

class SessionSummaryFragmentArgs(val sessionCompleteId: String) : NavArgs {

  override fun toString(): String {
    return "SessionSummaryFragmentArgs(sessionCompleteId=$sessionCompleteId)"
  }

  override fun hashCode(): Int = sessionCompleteId.hashCode()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SessionSummaryFragmentArgs) return false

    if (this.sessionCompleteId != other.sessionCompleteId) return false

    return true
  }

  companion object {
    @JvmStatic
    fun fromBundle(`bundle`: Bundle): SessionSummaryFragmentArgs {
      bundle.classLoader = SessionSummaryFragmentArgs::class.java.classLoader
      val __sessionCompleteId : String?
      if (bundle.containsKey("sessionCompleteId")) {
        __sessionCompleteId = bundle.getString("sessionCompleteId")
        // A key holding null passes containsKey, so it must be rejected here before the non-null
        // constructor is called.
        if (__sessionCompleteId == null) {
          throw IllegalArgumentException("Argument \"sessionCompleteId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sessionCompleteId\" is missing and does not have an android:defaultValue")
      }
      return SessionSummaryFragmentArgs(__sessionCompleteId)
    }
  }
}
