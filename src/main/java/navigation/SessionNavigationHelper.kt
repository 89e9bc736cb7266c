package navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.R
import life.ongo.android.app.fragments.library.DordaToFragmentDirections
import life.ongo.android.app.fragments.library.LibraryFragmentDirections
import life.ongo.android.app.models.api.session.OGSession

/**
 * Where a tap on a session leads: its session preview, from the screen the tap was on. The
 * premium flag goes to the preview as text ("true" or "false").
 */
object SessionNavigationHelper {

    /**
     * A session of the home screen's program carousel: the home tab's session preview.
     */
    fun sessionDirections(sessionId: String?, isPremium: Boolean): NavDirections =
        object : NavDirections {
            override val actionId: Int = R.id.action_homeFragment_to_homeSessionPreviewFragment
            override val arguments = bundleOf(
                "sessionId" to sessionId.orEmpty(),
                "isSingle" to false,
                "premium" to isPremium.toString()
            )
        }

    /**
     * The same as sessionDirections, for a carousel session's own card.
     */
    fun actionToSession(sessionId: String?, isPremium: Boolean): NavDirections =
        sessionDirections(sessionId, isPremium)

    /**
     * A single session of the library, or a downloaded one.
     */
    fun createSessionDirections(sessionId: String?, isPremium: Boolean, isDownloaded: Boolean): NavDirections =
        LibraryFragmentDirections.ActionLibraryFragmentToSessionPreviewFragment(
            sessionId.orEmpty(), true, isDownloaded, false, null, isPremium.toString()
        )

    /**
     * A session of a program, from the program preview. In expert mode the session itself goes
     * along, since the preview of an unpublished session can't be loaded by its id.
     */
    fun toSessionPreview(sessionId: String, isPremium: Boolean, isExpert: Boolean, session: OGSession?): NavDirections =
        DordaToFragmentDirections.ActionDordaToFragmentToSessionPreviewFragment(
            sessionId, false, false, isPremium.toString(), isExpert, if (isExpert) session else null
        )

    /**
     * A session card of a program's pack list.
     */
    fun createDirections(sessionId: String?, isPremium: Boolean, isExpert: Boolean, session: OGSession): NavDirections =
        toSessionPreview(sessionId.orEmpty(), isPremium, isExpert, session)
}
