/*
 * Defines the single action from the session preview to the payment screen. It pairs the action id
 * with a Bundle of arguments, and a companion factory returns it typed as NavDirections. The
 * direction object is stored as Parcelable or Serializable according to a reflective check.
 * context defaults to "UNKNOWN" and overrideTabBar to false, in both the factory and the class.
 */
package life.ongo.android.app.fragments.library

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

import java.io.Serializable

import life.ongo.android.app.models.local.OGNavDirection

class SessionPreviewFragmentDirections private constructor() {
  data class ActionSessionPreviewFragmentToPaymentFragment(
    val direction: OGNavDirection? = null,
    val context: String = "UNKNOWN",
    val overrideTabBar: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_SessionPreviewFragment_to_PaymentFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // If OGNavDirection implements neither interface, no direction key is written to the
        // bundle.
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

  companion object {
    /**
     * The return type is NavDirections rather than the concrete class, so callers only see
     * actionId and arguments.
     */
    fun actionSessionPreviewFragmentToPaymentFragment(
      direction: OGNavDirection? = null,
      context: String = "UNKNOWN",
      overrideTabBar: Boolean = false
    ): NavDirections = ActionSessionPreviewFragmentToPaymentFragment(direction, context, overrideTabBar)
  }
}
