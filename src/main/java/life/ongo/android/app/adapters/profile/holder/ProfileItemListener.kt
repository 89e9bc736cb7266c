package life.ongo.android.app.adapters.profile.holder

import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.sync.OGSyncType

/**
 * What the profile timeline asks of its screen: to delete one of the user's own items, and to open
 * a link.
 */
interface ProfileItemListener {
    fun onItemDeleteRequested(item: OGObject?, type: OGSyncType)

    fun openUserProfile(userId: String?)
}
