/*
 * A tap passes the completed program's deep link to the holder's listener, read at the moment of
 * the tap.
 */
package life.ongo.android.app.adapters.profile.holder

import android.view.View
import androidx.compose.material.x

/**
 * Opens a completed program through its deep link.
 */
class ProfileTrackClickListener(
    private val trackId: String?,
    private val holder: ProfileCompleteViewHolder,
    private val deepLink: String
) : View.OnClickListener {
    override fun onClick(view: View) {
        x.D("profile-activity-selected", mapOf("activity_type" to "track-complete", "id" to trackId))
        // Nothing opens while the holder has no listener.
        holder.listener?.openUserProfile(deepLink)
    }
}
