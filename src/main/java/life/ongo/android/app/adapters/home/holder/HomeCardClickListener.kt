/*
 * Handles a click in one of two ways, chosen by route. Route 0 treats target as a program carousel
 * and opens the session of its first item. Any other route treats target as the location
 * permission dialog: it dismisses the dialog, then either requests fine location permission or
 * opens this app's system settings page. The background flag means something different in each
 * branch.
 */
package life.ongo.android.app.adapters.home.holder

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.compose.material.r0_2
import androidx.core.app.ActivityCompat
import androidx.navigation.Navigation
import life.ongo.android.app.models.api.home.OGHomeCardProgramCarousel
import navigation.SessionNavigationHelper
import review.PermissionLocationDialogFragment

class HomeCardClickListener(private val target: Any?, private val route: Int, val background: Boolean) : View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View) {
        when (route) {
            0 -> {
                (target as OGHomeCardProgramCarousel?)?.let {
                    val items = it.items
                    // Navigation needs a non-null, non-empty item list and background set to true;
                    // otherwise the click does nothing.
                    if (items != null && background && items.isEmpty().not()) {
                        val featuredSession = items.first()
                        val navDirections = SessionNavigationHelper.sessionDirections(featuredSession.objectId, featuredSession.isPremium)
                        r0_2.j(Navigation.findNavController(v), navDirections)
                    }
                }
            }
            else -> {
                // Any route other than 0 must receive a PermissionLocationDialogFragment, or this
                // cast throws.
                target as PermissionLocationDialogFragment

                target.dismiss()

                if (background.not()) {
                    ActivityCompat.requestPermissions(
                        target.requireActivity(),
                        arrayOf("android.permission.ACCESS_FINE_LOCATION"),
                        1
                    )
                } else {
                    // If the fragment is no longer attached to an activity, this returns after the
                    // dismiss without opening settings.
                    val activity = target.activity ?: return

                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.parse("package:${target.context?.packageName}")
                    }

                    activity.startActivityForResult(
                        intent,
                        123
                    )
                }
            }
        }

    }
}
