package life.ongo.android.app.managers

import android.content.Intent
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import life.ongo.android.app.activities.OGActivity
import java.lang.ref.WeakReference

/**
 * Opens the dynamic link the app was started with, if any, in the main screen's navigation.
 */
class DynamicLinkListener(
    private val activityReference: WeakReference<OGActivity>
) : OnSuccessListener<PendingDynamicLinkData?> {
    override fun onSuccess(data: PendingDynamicLinkData?) {
        val link = data?.link ?: return
        val activity = activityReference.get() ?: return
        activity.navController.handleDeepLink(Intent(Intent.ACTION_VIEW, link))
    }
}
