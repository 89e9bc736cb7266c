/*
 * Holds the two nullable arguments of the community video screen and rebuilds them from a Bundle.
 * Both keys must be present, but either may map to null, which is kept as it is. equals and
 * hashCode compare the two strings by value.
 */
package life.ongo.android.app.fragments.community

import android.os.Bundle
import androidx.navigation.NavArgs

class CommunityVideoFragmentArgs(
    val entityId: String?,

    val videoUrl: String?

) : NavArgs {


    override fun toString(): String {
        return buildString {
            append("CommunityVideoFragmentArgs")
            append("(")
            append("entityId=")
            append(this@CommunityVideoFragmentArgs.entityId)
            append(", ")
            append("videoUrl=")
            append(this@CommunityVideoFragmentArgs.videoUrl)
            append(")")

        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CommunityVideoFragmentArgs) return false

        if (entityId != other.entityId) return false
        if (videoUrl != other.videoUrl) return false

        return true

    }

    override fun hashCode(): Int {
        // Null values count as 0, so entityId null and videoUrl null give 31 * 0 + 0 = 0.
        var result = entityId?.hashCode() ?: 0
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CommunityVideoFragmentArgs {
            bundle.classLoader = CommunityVideoFragmentArgs::class.java.classLoader
            val __entityId : String?
            if (bundle.containsKey("entityId")) {
                // There is no null check here: a key present with a null value gives a null
                // entityId, while the entity detail arguments throw in that case.
                __entityId = bundle.getString("entityId")
            }else {
                throw IllegalArgumentException("Required argument \"entityId\" is missing and does not have an android:defaultValue")
            }

            val __videoUrl : String?
            if (bundle.containsKey("videoUrl")) {
                __videoUrl = bundle.getString("videoUrl")
            }else {
                // A missing key still fails even though null is accepted, so the bundle must carry
                // the key. ActionCommunityFragmentToCommunityVideoFragment always writes both
                // keys.
                throw IllegalArgumentException("Required argument \"videoUrl\" is missing and does not have an android:defaultValue")
            }
            return CommunityVideoFragmentArgs(__entityId, __videoUrl)

        }
    }
}
