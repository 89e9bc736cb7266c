package life.ongo.android.app.adapters.profile.holder

import android.view.View
import life.ongo.android.app.models.api.session.OGSessionComplete
import life.ongo.android.app.models.api.sync.OGSyncType

/**
 * The more button of a completed session: asks for the session to be deleted from the timeline.
 */
class ProfileSessionClickListener(
    private val holder: ProfileCompleteViewHolder,
    private val sessionComplete: OGSessionComplete,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.listener?.onItemDeleteRequested(sessionComplete, OGSyncType.TrackSessionComplete)
    }
}
