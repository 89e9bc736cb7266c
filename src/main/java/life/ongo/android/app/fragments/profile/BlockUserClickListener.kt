/*
 * Dialog button handler that calls blockProfile for the profile's user id, after invalidating the
 * community view model's feed and detail sources.
 */
package life.ongo.android.app.fragments.profile

import android.content.DialogInterface

class BlockUserClickListener(
        private val fragment: ProfileFragment
): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {

        // Does nothing at all when the fragment has no user id argument.
        val userId = fragment.arguments?.getString("Arg : User Id") ?:
            return

        fragment.communityViewModel.invalidateFeedSource()
        fragment.communityViewModel.invalidateDetailSources()
        fragment.profileViewModel.blockProfile(userId)

    }
}
