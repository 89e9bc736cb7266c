/*
 * Describes the two navigation actions that leave this destination. Each is a data class that
 * carries its arguments and the action id the navigation controller looks up. Reading arguments
 * packs the fields into a Bundle under keys that the receiving side reads by name. Object fields
 * are stored as Parcelable or Serializable, depending on which interface the class implements;
 * this is checked by reflection on every read.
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
 * The private constructor keeps this class a namespace, so only the nested action classes are
 * instantiated.
 */
class DordaToFragmentDirections private constructor() {
  data class ActionDordaToFragmentToSessionPreviewFragment(
    val sessionId: String,
    val isSingle: Boolean = true,
    val isDownloaded: Boolean = false,
    val premium: String = "",
    val isExpert: Boolean = false,
    val session: OGSession? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_dordaToFragment_to_sessionPreviewFragment

    override val arguments: Bundle
      get() {
        // Every read of arguments builds a new Bundle from the current field values.
        val result = Bundle()
        result.putString("sessionId", this.sessionId)
        result.putBoolean("isSingle", this.isSingle)
        result.putBoolean("isDownloaded", this.isDownloaded)
        result.putString("premium", this.premium)
        result.putBoolean("isExpert", this.isExpert)
        // If OGSession implements neither interface, no session key is written at all. A null
        // session that does implement one is stored as a null value under the key.
        if (Parcelable::class.java.isAssignableFrom(OGSession::class.java)) {
          result.putParcelable("session", this.session as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(OGSession::class.java)) {
          result.putSerializable("session", this.session as Serializable?)
        }
        return result
      }
  }

  data class ActionDordaToFragmentToPaymentFragment(
    val direction: OGNavDirection? = null,
    val context: String = "UNKNOWN",
    val overrideTabBar: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_dordaToFragment_to_paymentFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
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

  /**
   * The companion is empty, so these actions are built by calling their constructors directly.
   */
  companion object
}
