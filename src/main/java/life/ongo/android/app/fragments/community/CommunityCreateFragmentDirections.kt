/*
 * Describes one navigation action, from the community create screen to the payment screen, as a
 * NavDirections value that a NavController can follow. The action id selects the graph edge. The
 * arguments getter packs the three constructor values into a new Bundle under the keys direction,
 * context and overrideTabBar. equals and hashCode compare by value, so two actions built with the
 * same arguments are interchangeable.
 */
package life.ongo.android.app.fragments.community

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import java.io.Serializable
import life.ongo.android.app.models.local.OGNavDirection

class CommunityCreateFragmentDirections {

    /**
     * All three arguments are optional, so an action built with none gives a bundle with no usable
     * direction, context "UNKNOWN" and overrideTabBar false.
     */
    class ActionCommunityCreateFragmentToCommunityPaymentFragment(

            val direction: OGNavDirection? = null,

            val context: String? = "UNKNOWN",

            val overrideTabBar: Boolean = false

    ) : NavDirections {
        override val actionId: Int = R.id.action_communityCreateFragment_to_communityPaymentFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, so changing a returned bundle does not
                // change this action.
                val __outBundle = Bundle()
                // The check is made on the OGNavDirection class, not on the value, so the same
                // branch is taken every time. If the class is neither Parcelable nor Serializable,
                // no direction entry is written at all.
                if (Parcelable::class.java.isAssignableFrom(OGNavDirection::class.java)) {
                    __outBundle.putParcelable("direction", this.direction as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(OGNavDirection::class.java)) {
                    __outBundle.putSerializable("direction", this.direction as Serializable?)
                }
                __outBundle.putString("context", this.context)
                __outBundle.putBoolean("overrideTabBar", this.overrideTabBar)
                return __outBundle
            }

        override fun toString(): String = buildString {
            append("ActionCommunityCreateFragmentToCommunityPaymentFragment")
            append("(")
            append("direction=")
            append(this@ActionCommunityCreateFragmentToCommunityPaymentFragment.direction)
            append(", ")
            append("context=")
            append(this@ActionCommunityCreateFragmentToCommunityPaymentFragment.context)
            append(", ")
            append("overrideTabBar=")
            append(this@ActionCommunityCreateFragmentToCommunityPaymentFragment.overrideTabBar)
            append(")")

        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is ActionCommunityCreateFragmentToCommunityPaymentFragment) return false

            // All three fields are compared, the same fields hashCode combines, so equal actions
            // also hash alike.
            if (direction != other.direction) return false
            if (context != other.context) return false
            if (overrideTabBar != other.overrideTabBar) return false

            return true

        }

        /**
         * Null fields count as 0 and true counts as 1; for example, direction null, context null
         * and overrideTabBar true give 31 * (31 * 0 + 0) + 1 = 1.
         */
        override fun hashCode() : Int {
            var result = direction?.hashCode() ?: 0
            result = 31 * result + (context?.hashCode() ?: 0)
            result = 31 * result + (if (overrideTabBar) 1 else 0)
            return result
        }
    }

    companion object

}
