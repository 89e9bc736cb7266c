/*
 * One click listener serves two screens, and listener picks which. A value of 0 navigates up
 * through a NavController with an app bar configuration, and any other value dispatches a click on
 * a community post through its view holder. target and owner must have the types that the chosen
 * branch casts to, or onClick throws ClassCastException.
 */
package app.nav.actions

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration as NavigationConfig
import life.ongo.android.app.adapters.community.holder.CommunityPostViewHolder
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunityPost
import life.ongo.android.app.models.local.community.CommunityEntityType

class ClickActionListener(val target: Any, val owner: Any, val listener: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (listener) {
            0 -> { target as NavController
                owner as NavigationConfig
                // Resolves to the navigateUp(config) extension in this package, not to
                // NavController's own navigateUp.
                target.navigateUp(owner)
            }
            else -> { target as OGCommunityPost
                owner as CommunityPostViewHolder

                    // Only the post's author gets the text description passed along
                    val extras = if(target.owner?.objectId == OGUser.currentUserId) {
                        Bundle().apply {
                            putString("textDescription", target.text)
                        }
                    }
                    else { null }

                    owner.dispatchEntityClick(
                        target.objectId,
                        CommunityEntityType.POST,
                        target.owner,
                        extras
                    )
            }
        }
    }
}
