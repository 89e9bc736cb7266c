/*
 * Marks the clicked notification as read through the holder's repository, then navigates to its
 * deep link URI using the navigation controller found from the clicked view.
 */
package life.ongo.android.app.adapters.home.holder

import android.net.Uri
import android.view.View
import androidx.navigation.Navigation
import androidx.navigation.NavDeepLinkRequest
import life.ongo.android.app.models.api.home.OGUserNotification

class NotificationClickListener(private val holder: HomeNotificationViewHolder, private val notification: OGUserNotification) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.homeRepository.markNotificationAsRead(notification)
        val uri = Uri.parse(notification.deepLink)
        val controller = Navigation.findNavController(view)
        controller.navigate(NavDeepLinkRequest(uri, null, null))
    }
}
