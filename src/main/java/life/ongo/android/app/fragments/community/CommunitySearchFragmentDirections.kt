/*
 * Defines the one navigation action from the community search screen to the entity screen,
 * carrying an entity id and a type. Its arguments getter writes both strings into a fresh Bundle,
 * and equals and hashCode compare them by value.
 */
package life.ongo.android.app.fragments.community

import android.os.Bundle
import androidx.navigation.NavDirections
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R

class CommunitySearchFragmentDirections {

    /**
     * Neither argument has a default, so every caller must supply both as non-null strings.
     */
    class ActionCommunitySearchFragmentToCommunityEntityFragment(

            val entityId: String,

            val type: String

    ) : NavDirections {
        override val actionId: Int = R.id.action_communitySearchFragment_to_communityEntityFragment

        override val arguments: Bundle
            get() {
                val __outBundle = Bundle()
                __outBundle.putString("entityId", this.entityId)
                __outBundle.putString("type", this.type)
                return __outBundle
            }

        override fun toString(): String = buildString {
            append("ActionCommunitySearchFragmentToCommunityEntityFragment")
            append("(")
            append("entityId=")
            append(this@ActionCommunitySearchFragmentToCommunityEntityFragment.entityId)
            append(", ")
            append("type=")
            append(this@ActionCommunitySearchFragmentToCommunityEntityFragment.type)
            append(")")

        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is ActionCommunitySearchFragmentToCommunityEntityFragment) return false

            if (entityId != other.entityId) return false
            if (type != other.type) return false

            return true

        }

        /**
         * entityId is combined first and type second, as 31 * h(entityId) + h(type), so swapping
         * the two values generally changes the hash.
         */
        override fun hashCode() : Int {
            var result = entityId.hashCode()
            result = 31 * result + type.hashCode()
            return result
        }
    }

    companion object

}
