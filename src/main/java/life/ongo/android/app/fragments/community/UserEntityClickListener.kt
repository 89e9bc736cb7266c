/*
 * Confirm handler for a block dialog: any button index asks the view model to block the given
 * user, passing the entity type along.
 */
package life.ongo.android.app.fragments.community

import android.content.DialogInterface
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.local.community.CommunityEntityType
import life.ongo.android.app.viewmodels.CommunityViewModel

class UserEntityClickListener(private val user: OGUser, private val entityType: CommunityEntityType, private val viewModel: CommunityViewModel) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        viewModel.blockUser(user, entityType)
    }
}
