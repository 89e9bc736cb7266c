/*
 * Carries the session-complete screen's three navigation arguments and reads them back from a
 * Bundle. sessionCompleteId is the only non-null field: fromBundle rejects both a missing key and
 * a key holding null for it, while sessionId and sessionTitle must be present as keys but may hold
 * null. Equality and hashing cover all three fields in declaration order.
 */
package life.ongo.android.app.fragments.session.summary

import android.os.Bundle
import androidx.navigation.NavArgs

class SessionCompleteV2FragmentArgs(
  val sessionCompleteId: String,
  val sessionId: String?,
  val sessionTitle: String?
) : NavArgs {

  override fun toString(): String {
    return "SessionCompleteV2FragmentArgs(" +
        "sessionCompleteId=$sessionCompleteId, " +
        "sessionId=$sessionId, " +
        "sessionTitle=$sessionTitle" +
    ")"
  }

  override fun hashCode(): Int {
    // sessionCompleteId can't be null, so its hash is used directly; the two nullable fields add 0
    // when null, so an id hashing to 2 with both others null gives 31*(31*2+0)+0 = 1922.
    var result = sessionCompleteId.hashCode()
    result = 31 * result + (sessionId?.hashCode() ?: 0)
    result = 31 * result + (sessionTitle?.hashCode() ?: 0)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SessionCompleteV2FragmentArgs) return false

    if (this.sessionCompleteId != other.sessionCompleteId) return false
    if (this.sessionId != other.sessionId) return false
    if (this.sessionTitle != other.sessionTitle) return false

    return true
  }

  companion object {
    @JvmStatic
    fun fromBundle(`bundle`: Bundle): SessionCompleteV2FragmentArgs {
      bundle.classLoader = SessionCompleteV2FragmentArgs::class.java.classLoader
      val __sessionCompleteId : String?
      if (bundle.containsKey("sessionCompleteId")) {
        __sessionCompleteId = bundle.getString("sessionCompleteId")
        // A key explicitly holding null passes containsKey and getString returns null, so this
        // check keeps null out of the non-null constructor parameter.
        if (__sessionCompleteId == null) {
          throw IllegalArgumentException("Argument \"sessionCompleteId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sessionCompleteId\" is missing and does not have an android:defaultValue")
      }
      val __sessionId : String?
      if (bundle.containsKey("sessionId")) {
        __sessionId = bundle.getString("sessionId")
      } else {
        throw IllegalArgumentException("Required argument \"sessionId\" is missing and does not have an android:defaultValue")
      }
      val __sessionTitle : String?
      if (bundle.containsKey("sessionTitle")) {
        __sessionTitle = bundle.getString("sessionTitle")
      } else {
        throw IllegalArgumentException("Required argument \"sessionTitle\" is missing and does not have an android:defaultValue")
      }
      return SessionCompleteV2FragmentArgs(__sessionCompleteId, __sessionId, __sessionTitle)
    }
  }
}
