/*
 * Gives community items one read-only shape (object, type, owner, optional resource file, like and
 * reply counts). It also gives list adapters a DiffUtil callback that matches items by the
 * object's objectId and redraws a row only when that id, the like count or the reply count
 * differs.
 */
package app.community

import androidx.recyclerview.widget.DiffUtil
import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.common.OGResourceFile
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.local.community.CommunityEntityType

interface CommunityEntity {

    val communityEntityObj: OGObject

    val communityEntityType: CommunityEntityType

    val communityEntityOwner: OGUser

    val communityEntityResource: OGResourceFile?

    val communityEntityLikeCount: Int

    val communityEntityReplyCount: Int


    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CommunityEntity>() {
            override fun areItemsTheSame(oldItem: CommunityEntity, newItem: CommunityEntity): Boolean {
                return oldItem.communityEntityObj.objectId == newItem.communityEntityObj.objectId
            }

            override fun areContentsTheSame(oldItem: CommunityEntity, newItem: CommunityEntity): Boolean {
                // Owner, type and resource are not compared, so a change to only those leaves the
                // row as it was.
                return oldItem.communityEntityObj.objectId == newItem.communityEntityObj.objectId &&
                        oldItem.communityEntityLikeCount == newItem.communityEntityLikeCount &&
                        oldItem.communityEntityReplyCount == newItem.communityEntityReplyCount
            }
        }
    }
}
