package life.ongo.android.app.adapters.profile.holder

import android.view.View
import life.ongo.android.app.models.api.session.OGTrackComplete
import life.ongo.android.app.models.api.sync.OGSyncType

/**
 * The more button of a completed program: asks for the program to be deleted from the timeline.
 */
class ProfileTrackMoreListener(
    private val holder: ProfileCompleteViewHolder,
    private val trackComplete: OGTrackComplete,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.listener?.onItemDeleteRequested(trackComplete, OGSyncType.TrackComplete)
    }
}
