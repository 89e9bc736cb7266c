/*
 * Reads the arguments for a session preview from a Bundle into an immutable value. sessionId is
 * required; every other key is optional, with a default that matches the constructor. fromBundle
 * checks each key in turn and throws IllegalArgumentException on the first required value that is
 * missing or null. isPremium and isPreview only expose premium and isExpert again under other
 * names.
 */
package life.ongo.android.app.fragments.library

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

import life.ongo.android.app.models.api.session.OGSession

data class SessionPreviewFragmentArgs(
    val sessionId: String,
    val isSingle: Boolean = true,
    val isDownloaded: Boolean = false,
    val premium: String = "",
    val isExpert: Boolean = false,
    val session: OGSession? = null
) : NavArgs {
    /** The premium argument as given: "true", "false" or "" for none. */
    val isPremium: String
        get() = premium

    /** Whether an expert previews the session, the same as isExpert. */
    val isPreview: Boolean
        get() = isExpert

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SessionPreviewFragmentArgs {
            bundle.classLoader = SessionPreviewFragmentArgs::class.java.classLoader
            val __sessionId : String?
            if (bundle.containsKey("sessionId")) {
                __sessionId = bundle.getString("sessionId")
                if (__sessionId == null) {
                    throw IllegalArgumentException("Argument \"sessionId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sessionId\" is missing and does not have an android:defaultValue")
            }
            // isSingle is the only boolean here that defaults to true, so an absent key means a
            // single session.
            val __isSingle : Boolean = if (bundle.containsKey("isSingle")) {
                bundle.getBoolean("isSingle")
            } else {
                true
            }
            val __isDownloaded : Boolean = if (bundle.containsKey("isDownloaded")) {
                bundle.getBoolean("isDownloaded")
            } else {
                false
            }
            val __premium : String?
            if (bundle.containsKey("premium")) {
                __premium = bundle.getString("premium")
                // A premium key that is present but holds null is rejected rather than defaulted;
                // only an absent key yields the empty string.
                if (__premium == null) {
                    throw IllegalArgumentException("Argument \"premium\" is marked as non-null but was passed a null value.")
                }
            } else {
                __premium = ""
            }
            val __isExpert : Boolean = if (bundle.containsKey("isExpert")) {
                bundle.getBoolean("isExpert")
            } else {
                false
            }
            val __session : OGSession?
            if (bundle.containsKey("session")) {
                // The session is read with the untyped get and then cast. If OGSession implements
                // neither Parcelable nor Serializable, any bundle that contains the key fails with
                // UnsupportedOperationException. A bundle without the key yields null.
                if (Parcelable::class.java.isAssignableFrom(OGSession::class.java) ||
                        Serializable::class.java.isAssignableFrom(OGSession::class.java)) {
                    __session = bundle.get("session") as OGSession?
                } else {
                    throw UnsupportedOperationException(OGSession::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __session = null
            }
            // The values are passed by position, so their order must match the constructor;
            // swapping the two adjacent booleans would still compile.
            return SessionPreviewFragmentArgs(__sessionId, __isSingle, __isDownloaded, __premium,
                    __isExpert, __session)
        }
    }
}
