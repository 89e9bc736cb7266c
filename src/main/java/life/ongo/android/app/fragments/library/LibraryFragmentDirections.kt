/*
 * Builds the navigation actions that leave the library screen, each pairing a fixed action
 * resource id with typed argument values. The navigation component reads actionId to choose the
 * destination and arguments to pass the values on. Each arguments getter copies the constructor
 * values into a Bundle under string keys, which must match the names the destination reads. Object
 * arguments are stored as Parcelable or Serializable according to a runtime check on the
 * argument's class.
 */
package life.ongo.android.app.fragments.library

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import java.io.Serializable
import life.ongo.android.app.models.api.session.OGSession
import life.ongo.android.app.models.local.OGNavDirection

/**
 * The private constructor means the outer class is never created; only its nested action classes
 * and companion are used.
 */
class LibraryFragmentDirections private constructor() {
  data class ActionLibraryFragmentToSessionPreviewFragment(
    val sessionId: String,
    val isSingle: Boolean,
    val isDownloaded: Boolean,
    val isExpert: Boolean,
    val session: OGSession?,
    val premium: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_libraryFragment_to_sessionPreviewFragment

    /**
     * A new Bundle is built on every read, so later reads never see changes made to an earlier
     * Bundle.
     */
    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("sessionId", this.sessionId)
        result.putBoolean("isSingle", this.isSingle)
        result.putBoolean("isDownloaded", this.isDownloaded)
        result.putBoolean("isExpert", this.isExpert)
        // The check is on the OGSession class, not on the value, so a null session is still
        // written under "session". If the class implements neither interface, no "session" key is
        // written at all.
        if (Parcelable::class.java.isAssignableFrom(OGSession::class.java)) {
          result.putParcelable("session", this.session as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OGSession::class.java)) {
          result.putSerializable("session", this.session as Serializable?)
        }
        result.putString("premium", this.premium)
        return result
      }
  }

  data class ActionLibraryFragmentToLibraryPaymentFragment(
    val direction: OGNavDirection?,
    val context: String?,
    val overrideTabBar: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_libraryFragment_to_libraryPaymentFragment

    /**
     * Defaults to no direction, a context of "UNKNOWN" and overrideTabBar false.
     */
    constructor() : this(null, "UNKNOWN", false)

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Same class-level check as for the session: a null direction is stored as null, and a
        // type with neither interface leaves the "direction" key out.
        if (Parcelable::class.java.isAssignableFrom(OGNavDirection::class.java)) {
          result.putParcelable("direction", this.direction as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OGNavDirection::class.java)) {
          result.putSerializable("direction", this.direction as Serializable?)
        }
        result.putString("context", this.context)
        result.putBoolean("overrideTabBar", this.overrideTabBar)
        return result
      }
  }

  data class ActionToDordaToFragment(
    val trackId: String?,
    val isExpert: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_libraryFragment_to_dordaToFragment

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // A null trackId is stored as a null string under "trackId", not left out.
        result.putString("trackId", this.trackId)
        result.putBoolean("isExpert", this.isExpert)
        return result
      }
  }

  companion object
}
