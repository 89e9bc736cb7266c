/*
 * Holds the two string arguments of the community entity detail screen and rebuilds them from a
 * Bundle. fromBundle requires an entityId key and rejects a null value for either key. When the
 * type key is absent, it falls back to a default. equals and hashCode compare both strings by
 * value.
 */
package life.ongo.android.app.fragments.community

import android.os.Bundle
import androidx.navigation.NavArgs

class CommunityEntityDetailFragmentArgs(
    val entityId: String,

    val type: String

) : NavArgs {


    override fun toString(): String {
        return buildString {
            append("CommunityEntityDetailFragmentArgs")
            append("(")
            append("entityId=")
            append(this@CommunityEntityDetailFragmentArgs.entityId)
            append(", ")
            append("type=")
            append(this@CommunityEntityDetailFragmentArgs.type)
            append(")")

        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CommunityEntityDetailFragmentArgs) return false

        if (entityId != other.entityId) return false
        if (type != other.type) return false

        return true

    }

    override fun hashCode(): Int {
        var result = entityId.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CommunityEntityDetailFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read, so
            // values are unparcelled with that loader.
            bundle.classLoader = CommunityEntityDetailFragmentArgs::class.java.classLoader
            val __entityId : String?
            if (bundle.containsKey("entityId")) {
                __entityId = bundle.getString("entityId")
                // A key that is present but holds null fails here, separately from the missing-key
                // failure below.
                if (__entityId == null) {
                    throw IllegalArgumentException("Argument \"entityId\" is marked as non-null but was passed a null value.")
                }
            }else {
                throw IllegalArgumentException("Required argument \"entityId\" is missing and does not have an android:defaultValue")
            }

            val __type : String?
            if (bundle.containsKey("type")) {
                __type = bundle.getString("type")
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            }else {
                // An absent type is not an error: the result gets lowercase "unknown", while a
                // type key mapped to null still throws above.
                __type = "unknown"
            }
            return CommunityEntityDetailFragmentArgs(__entityId, __type)

        }
    }
}
