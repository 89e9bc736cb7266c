/*
 * Declares the callbacks a community list holder raises toward its host: one general entity action
 * carrying the entity with its owner, extras, position, indent and options, plus owner taps, like
 * toggles, edits, reports and deletes.
 */
package life.ongo.android.app.adapters.community

import community.adapters.CommunityResponseListener
import android.os.Bundle
import app.community.CommunityEntity
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.local.community.CommunityEntityType

interface CommunityViewHolderListener {

    /**
     * Every parameter after entityType is nullable, so a caller may pass only the id and type.
     */
    fun onEntityAction(
        entityId: String,
        entityType: CommunityEntityType,
        owner: OGUser?,
        data: Bundle?,
        content: CommunityEntity?,
        position: Int?,
        parentIndent: Int?,
        options: CommunityResponseListener?
    )

    fun onOwnerClicked(ownerId: String?)
    fun onLikeToggled(entityId: String, entityType: CommunityEntityType, upvoted: Boolean)
    fun onEdit(entityId: String?, text: String?)
    fun onReport(entityId: String, reason: String?, position: Int?)
    fun onDelete(entityId: String?)

    enum class Option {
        EDIT, DELETE, REPORT, BLOCK
    }
}
