/*
 * Holds the session screen's navigation arguments and rebuilds them from a Bundle, using each
 * declared default when a key is absent.
 */
package life.ongo.android.app.fragments.session

import android.os.Bundle
import androidx.navigation.NavArgs

data class SessionFragmentArgs(
    val sessionId: String? = "session",
    val isExpert: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SessionFragmentArgs {
            bundle.classLoader = SessionFragmentArgs::class.java.classLoader
            val __sessionId : String?
            if (bundle.containsKey("sessionId")) {
                // A present key is used as stored, so a key mapped to null gives a null sessionId
                // rather than the default.
                __sessionId = bundle.getString("sessionId")
            } else {
                __sessionId = "session"
            }
            val __isExpert : Boolean
            if (bundle.containsKey("isExpert")) {
                __isExpert = bundle.getBoolean("isExpert")
            } else {
                __isExpert = false
            }
            return SessionFragmentArgs(__sessionId, __isExpert)
        }
    }
}
