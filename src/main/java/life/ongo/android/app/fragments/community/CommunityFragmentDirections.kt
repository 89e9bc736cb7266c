/*
 * Groups three navigation actions that leave the community screen: to an entity screen, to a video
 * screen and to the payment screen. Each is a NavDirections value whose arguments getter builds a
 * fresh Bundle from its constructor values, keyed by the parameter names. Each one's equals,
 * hashCode and toString work on those same values. The entity action needs two non-null strings,
 * the video action takes two nullable strings with no defaults, and the payment action has
 * defaults for all three of its arguments.
 */
package life.ongo.android.app.fragments.community

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import java.io.Serializable
import life.ongo.android.app.models.local.OGNavDirection

class CommunityFragmentDirections {

    /**
     * entityId and type have no defaults and cannot be null, so every caller must supply both.
     */
    class ActionCommunityFragmentToCommunityEntityFragment(

            val entityId: String,

            val type: String

    ) : NavDirections {
        override val actionId: Int = R.id.action_communityFragment_to_communityEntityFragment

        override val arguments: Bundle
            get() {
                val __outBundle = Bundle()
                // Both keys are always written, so a reader that requires them finds them present.
                __outBundle.putString("entityId", this.entityId)
                __outBundle.putString("type", this.type)
                return __outBundle
            }

        override fun toString(): String = buildString {
            append("ActionCommunityFragmentToCommunityEntityFragment")
            append("(")
            append("entityId=")
            append(this@ActionCommunityFragmentToCommunityEntityFragment.entityId)
            append(", ")
            append("type=")
            append(this@ActionCommunityFragmentToCommunityEntityFragment.type)
            append(")")

        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is ActionCommunityFragmentToCommunityEntityFragment) return false

            if (entityId != other.entityId) return false
            if (type != other.type) return false

            return true

        }

        override fun hashCode() : Int {
            var result = entityId.hashCode()
            result = 31 * result + type.hashCode()
            return result
        }
    }

    /**
     * Either value may be null, and a null is still written under its key, so the key exists even
     * when the value does not. CommunityVideoFragmentArgs.fromBundle needs both keys but accepts
     * null values, so it reads such a bundle without error.
     */
    class ActionCommunityFragmentToCommunityVideoFragment(

            val entityId: String?,

            val videoUrl: String?

    ) : NavDirections {
        override val actionId: Int = R.id.action_communityFragment_to_communityVideoFragment

        override val arguments: Bundle
            get() {
                val __outBundle = Bundle()
                __outBundle.putString("entityId", this.entityId)
                __outBundle.putString("videoUrl", this.videoUrl)
                return __outBundle
            }

        override fun toString(): String = buildString {
            append("ActionCommunityFragmentToCommunityVideoFragment")
            append("(")
            append("entityId=")
            append(this@ActionCommunityFragmentToCommunityVideoFragment.entityId)
            append(", ")
            append("videoUrl=")
            append(this@ActionCommunityFragmentToCommunityVideoFragment.videoUrl)
            append(")")

        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is ActionCommunityFragmentToCommunityVideoFragment) return false

            if (entityId != other.entityId) return false
            if (videoUrl != other.videoUrl) return false

            return true

        }

        override fun hashCode() : Int {
            // Both fields are nullable, and Kotlin's hashCode on a nullable receiver gives 0 for
            // null, so when both are null the result is 31 * 0 + 0 = 0.
            var result = entityId.hashCode()
            result = 31 * result + videoUrl.hashCode()
            return result
        }
    }

    /**
     * Takes the same arguments and defaults as the create screen's payment action, with its own
     * action id starting from the community screen.
     */
    class ActionCommunityFragmentToCommunityPaymentFragment(

            val direction: OGNavDirection? = null,

            val context: String? = "UNKNOWN",

            val overrideTabBar: Boolean = false

    ) : NavDirections {
        override val actionId: Int = R.id.action_communityFragment_to_communityPaymentFragment

        override val arguments: Bundle
            get() {
                val __outBundle = Bundle()
                // The choice depends on OGNavDirection's declared type, not on the runtime value,
                // and Parcelable wins when the class is both.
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
            append("ActionCommunityFragmentToCommunityPaymentFragment")
            append("(")
            append("direction=")
            append(this@ActionCommunityFragmentToCommunityPaymentFragment.direction)
            append(", ")
            append("context=")
            append(this@ActionCommunityFragmentToCommunityPaymentFragment.context)
            append(", ")
            append("overrideTabBar=")
            append(this@ActionCommunityFragmentToCommunityPaymentFragment.overrideTabBar)
            append(")")

        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is ActionCommunityFragmentToCommunityPaymentFragment) return false

            // All three fields are compared, matching what hashCode combines, so equal actions
            // hash alike.
            if (direction != other.direction) return false
            if (context != other.context) return false
            if (overrideTabBar != other.overrideTabBar) return false

            return true

        }

        /**
         * With direction null, context null and overrideTabBar false the result is 0; only a true
         * flag adds 1 in the last step.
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
