/*
 * Adapts one target to a LiveData observer and a swipe-to-refresh listener, choosing the branch
 * and the target's type by id. Observed values go to a lambda, drive the home spinner, or make the
 * run tracker service broadcast the audio guide runner. Refresh either invalidates the community
 * feed or reloads the subscription plan.
 */
package app.bundle

import android.content.Intent
import life.ongo.android.app.fragments.community.CommunityFragment
import life.ongo.android.app.fragments.home.HomeFragment
import life.ongo.android.app.fragments.subscription.SubscriptionSettingsFragment
import life.ongo.android.app.models.local.run_tracker.AudioGuideRunner
import life.ongo.android.app.services.android.OGRunTrackerService

public class MultiplexCallback(public val target: Any, public val id: Int): androidx.lifecycle.Observer<Any?>, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    @Suppress("UNCHECKED_CAST")
    override public fun onChanged(value: Any?) {
        when {
            // The target is a function that receives each value, and its result is ignored.
            id == 2 -> (target as (Any?) -> Any?).invoke(value)
            // The value must be a non-null Boolean.
            id == 4 -> (target as HomeFragment).binding.swipeRefreshLayout.isRefreshing = value as Boolean
            else -> {
                // Every id other than 2 and 4 lands here.
                val service = target as OGRunTrackerService
                val runner = value as AudioGuideRunner
                // The intent is limited to this app's package, so only its receivers registered
                // for this action get the runner.
                val intent = Intent()
                intent.setPackage(service.packageName)
                intent.action = "app.ongo.client.android_5a4d8cf5a7e548eb9df7000b66c32d90.RUN_TRACKER_AUDIO_UPDATE"
                // Receivers read the runner under the key "audio", and the putExtra overload needs
                // AudioGuideRunner to be Parcelable or Serializable.
                intent.putExtra("audio", runner)
                service.sendBroadcast(intent)
            }
        }
    }

    override public fun onRefresh() {
        when {
            // Any id other than 3 treats the target as SubscriptionSettingsFragment.
            id == 3 -> (target as CommunityFragment).viewModel.invalidateFeedSource()
            else -> (target as SubscriptionSettingsFragment).viewModel.loadSubscriptionPlan()
        }
    }
}
