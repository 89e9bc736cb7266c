/*
 * Confirm handler for a delete dialog: whatever button index arrives, it asks the view model to
 * delete the entity, passing the extras bundle and the optional offset and limit through
 * unchanged.
 */
package life.ongo.android.app.fragments.community

import android.content.DialogInterface
import android.os.Bundle
import life.ongo.android.app.models.local.community.CommunityEntityType
import life.ongo.android.app.viewmodels.CommunityViewModel

class EntityDialogClickListener(
        private val extras: Bundle?,
        private val offset: Int?,
        private val limit: Int?,
        private val entityId: String,
        private val entityType: CommunityEntityType,
        private val viewModel: CommunityViewModel) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        viewModel.deleteEntity(entityId, entityType, extras, offset, limit)
    }
}
